/*
 * Logs a re-process request, checks key expiry, then has the transaction re-process; a key failure
 * goes to the callback as an encryption error instead.
 */
package nfc.callbacks

import com.ixvaza.tapOnPhoneSdk.Keys.exceptions.UnavailableKeyException
import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionError

internal fun onReProcessRequiredCoroutine(
    terminal: NfcTerminal, callback: TapOnPhoneCallback
) {
    terminal.apply {
        logger.log("NfcTerminal", "onReProcessRequired")
        try {
            // If this throws UnavailableKeyException, the transaction is not re-processed.
            keyManager.keysExpired()
            transaction.onReProcessRequired()
        } catch (e: UnavailableKeyException) {
            e.printStackTrace()
            callback.onError(TransactionError.EncryptData(e.message))
        }
    }
}
