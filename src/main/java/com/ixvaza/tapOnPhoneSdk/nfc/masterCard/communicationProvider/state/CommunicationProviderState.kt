/*
 * Defines the contract shared by all communication-provider states: each one answers the same
 * seven connection and APDU calls. Every state holds a CommunicationActions that does the real
 * reader and card work. States differ only in which calls they forward to those actions and which
 * they answer with fixed values or exceptions.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider.state

import apdu.ApduCommunication

import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.sylatix.terminalsdk.exception.L1RSPException

abstract class CommunicationProviderState(
    val mCommunicationActions: CommunicationActions,
    val mLogger: Logger = LoggerStub()
) {

    @Throws(L1RSPException::class)
    abstract fun connectCard():Boolean
    @Throws(L1RSPException::class)
    abstract fun connectReader():Boolean
    abstract fun disconnectReader():Boolean
    abstract fun isCardPresent():Boolean
    abstract fun isReaderConnected():Boolean
    abstract fun removeCard():Boolean
    @Throws(L1RSPException::class)
    abstract fun sendReceive(command: ByteArray):ByteArray

    /**
     * The card-level actions take an ApduCommunication argument, so the calling state decides
     * which card link they act on.
     */
    interface CommunicationActions {
        fun doConnectToReader():Boolean
        fun doDisconnectReader():Boolean
        fun doCheckIfCardPresent(apduCommunication:ApduCommunication):Boolean
        fun doCheckIfReaderConnected():Boolean
        fun doRemoveCardOn(apduCommunication: ApduCommunication):Boolean
        @Throws(L1RSPException::class)
        fun doSendReceive(aCommand:ByteArray,apduCommunication: ApduCommunication):ByteArray
    }
}
