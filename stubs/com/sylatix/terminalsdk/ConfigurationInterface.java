// Stand-in for the MasterCard contactless kernel library's ConfigurationInterface (its API, not served by any registry).
package com.sylatix.terminalsdk;

import com.sylatix.terminalsdk.exception.ConfigurationException;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.sylatix.terminalsdk.listeners.DEKListener;
import com.sylatix.terminalsdk.listeners.DisplayProvider;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.listeners.TransactionOutcomeObserver;
import com.sylatix.terminalsdk.listeners.TransactionProcessLogger;

/** Sets the kernel up: its listeners, then initialisation, profile selection and data updates. */
public interface ConfigurationInterface {
    ConfigurationInterface withLogger(TransactionProcessLogger logger);

    ConfigurationInterface withCardCommunication(CardCommunicationProvider provider);

    ConfigurationInterface withTransactionObserver(TransactionOutcomeObserver observer);

    ConfigurationInterface withResourceProvider(ResourceProvider provider);

    ConfigurationInterface withMessageDisplayProvider(DisplayProvider provider);

    ConfigurationInterface withDekListner(DEKListener listener);

    TransactionInterface initializeLibrary() throws ConfigurationException, LibraryCheckedException, ReaderBusyException;

    void selectProfile(String profile) throws ConfigurationException, LibraryCheckedException, ReaderBusyException;

    void selectActProfile(String profile) throws ConfigurationException, LibraryCheckedException, ReaderBusyException;

    void update(BerTlv data) throws ConfigurationException, LibraryCheckedException, ReaderBusyException;
}
