/*
 * Models the state in which a card link exists. The state holds the ApduCommunication for that
 * card and passes it to the actions for presence checks, card removal and APDU exchange. The
 * reader-level calls are forwarded to the actions without that link. connectCard and connectReader
 * return true without calling any action, so repeated connect requests here do no new work.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider.state

import apdu.ApduCommunication

import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.sylatix.terminalsdk.exception.L1RSPException

class ConnectedToCardState(
    val
    apduCommunication: ApduCommunication,
    mCommunicationActions: CommunicationActions,
    mLogger: Logger = LoggerStub()
) :
    CommunicationProviderState(mCommunicationActions, mLogger) {

    companion object {
        const val TAG = "MasterCardCommunicationProviderState-ConnectedToCardState"
    }

    override fun connectCard(): Boolean {
        mLogger.log(TAG, "connectCard")
         return true
    }

    override fun connectReader(): Boolean {
        mLogger.log(TAG, "connectReader")
        return true
    }

    override fun disconnectReader(): Boolean {
        mLogger.log(TAG, "disconnectReader")
        return mCommunicationActions.doDisconnectReader()
    }

    /**
     * Unlike the other methods, this one writes no log line, so repeated presence polling does not
     * flood the log.
     */
    override fun isCardPresent(): Boolean {
        return mCommunicationActions.doCheckIfCardPresent(apduCommunication)
    }

    override fun isReaderConnected():Boolean {
        mLogger.log(TAG, "isReaderConnected")
        return mCommunicationActions.doCheckIfReaderConnected()
    }

    override fun removeCard(): Boolean {
        mLogger.log(TAG, "removeCard")
        // The result of doRemoveCardOn is returned as is; this object does not change state
        // afterwards.
        return mCommunicationActions.doRemoveCardOn(apduCommunication)
    }

    @Throws(L1RSPException::class)
    override fun sendReceive(command: ByteArray):ByteArray {
        mLogger.log(TAG, "sendReceive")
        // Any L1RSPException raised by doSendReceive reaches the caller unchanged.
        return mCommunicationActions.doSendReceive(command, apduCommunication)
    }


}
