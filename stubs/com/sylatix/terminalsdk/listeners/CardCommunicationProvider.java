// Stand-in for the MasterCard contactless kernel library's CardCommunicationProvider (its API, not served by any registry).
package com.sylatix.terminalsdk.listeners;

import com.sylatix.terminalsdk.exception.L1RSPException;

/** The card reader the kernel drives: connection, presence and APDU exchange. */
public interface CardCommunicationProvider {

    enum InterfaceType { CONTACT, CONTACTLESS }

    boolean connectReader() throws L1RSPException;

    boolean disconnectReader();

    boolean connectCard() throws L1RSPException;

    boolean removeCard();

    boolean isReaderConnected();

    boolean isCardPresent();

    byte[] sendReceive(byte[] command) throws L1RSPException;

    String getDescription();

    InterfaceType getInterfaceType();

    /** Microseconds taken by the last exchange. */
    long getPreviousCommandExecutionTime();
}
