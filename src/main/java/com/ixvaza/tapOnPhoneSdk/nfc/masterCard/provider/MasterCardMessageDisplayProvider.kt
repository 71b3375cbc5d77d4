/*
 * Adapts the SDK's DisplayProvider callback. Each UserInterfaceData is logged in full, and its
 * message identifier, converted by toUserInterfaceRDMessage, is handed to the displayMessage
 * function.
 */
package com.ixvaza.tapOnPhoneSdk.nfc.masterCard.provider

import com.ixvaza.tapOnPhoneSdk.nfc.UserInterfaceRDMessage
import com.ixvaza.tapOnPhoneSdk.nfc.log.Logger
import com.ixvaza.tapOnPhoneSdk.nfc.log.LoggerStub
import com.ixvaza.tapOnPhoneSdk.nfc.toUserInterfaceRDMessage
import com.sylatix.terminalsdk.listeners.DisplayProvider
import com.sylatix.terminalsdk.objects.UserInterfaceData

// Forwards reader display messages to the given listener
class MasterCardMessageDisplayProvider(
    val mLogger: Logger = LoggerStub(),
    val displayMessage: (uiMessage: UserInterfaceRDMessage) -> Unit
): DisplayProvider {
    companion object {
        const val TAG = "MASTERCARD-DisplayProvider"
    }

    override fun displayMessage(userInterfaceData: UserInterfaceData) {
        mLogger.log(TAG, userInterfaceData.toString())
        // Only the identifier is passed on; other fields of userInterfaceData reach just the log.
        val messageIdentifier = userInterfaceData.messageIdentifier
        displayMessage.invoke(messageIdentifier.toUserInterfaceRDMessage())
    }
}
