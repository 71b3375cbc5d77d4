/*
 * Models the state in which no card link is open. Only connectReader reaches the shared
 * CommunicationActions, and it returns whatever doConnectToReader reports. Card operations are
 * refused with an L1RSPException carrying PROTOCOL_ERROR. Status queries answer false, and the
 * disconnect and remove calls report success without doing any work, so calling them again here
 * changes nothing.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.communicationProvider.state

import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.sylatix.terminalsdk.exception.L1RSPException
import com.sylatix.terminalsdk.objects.ErrorIndication

class CommunicationDisabledState(
    mCommunicationActions: CommunicationActions,
    mLogger: Logger = LoggerStub()
) : CommunicationProviderState(mCommunicationActions, mLogger) {

    companion object {
        const val TAG = "MasterCardCommunicationProviderState-CommunicationDisabledState"
    }

    @Throws(L1RSPException::class)
    override fun connectCard(): Boolean {
        mLogger.log(TAG, "connectCard")
        // Card connection is refused outright instead of returning false, so the caller gets an L1
        // error code rather than a plain failure flag.
        throw L1RSPException("can't connectCard", ErrorIndication.L1_Error_Code.PROTOCOL_ERROR)
    }

    override fun connectReader(): Boolean {
        mLogger.log(TAG, "connectReader")
        // The state object has no way to replace itself, so any move to another state must be made
        // by whoever holds it.
        return mCommunicationActions.doConnectToReader()
    }

    override fun disconnectReader(): Boolean {
        mLogger.log(TAG, "disconnectReader")
        // Nothing is open in this state, so success is reported without calling
        // doDisconnectReader.
        return true
    }

    override fun isCardPresent(): Boolean {
        mLogger.log(TAG, "isCardPresent")
        return false
    }

    override fun isReaderConnected():Boolean {
        mLogger.log(TAG, "isReaderConnected")
        return false
    }

    override fun removeCard(): Boolean {
        mLogger.log(TAG, "removeCard")
        return true
    }

    @Throws(L1RSPException::class)
    override fun sendReceive(command: ByteArray):ByteArray {
        mLogger.log(TAG, "sendReceive")
        throw L1RSPException("can't sendReceive", ErrorIndication.L1_Error_Code.PROTOCOL_ERROR)
    }
}
