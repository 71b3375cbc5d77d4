/*
 * Function object that forwards a callback to the terminal's re-process handling, keeping only the
 * terminal.
 */
package nfc.callbacks

import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback

class ReProcessRequiredHandler(private val terminal: NfcTerminal) : (TapOnPhoneCallback) -> Unit {
    override fun invoke(callback: TapOnPhoneCallback) {
        terminal.onReProcessRequired(callback)
    }
}
