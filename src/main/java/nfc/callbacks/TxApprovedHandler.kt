/*
 * Function object that forwards a callback to the terminal's approval handling, keeping only the
 * terminal.
 */
package nfc.callbacks

import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback

class TxApprovedHandler(private val terminal: NfcTerminal) : (TapOnPhoneCallback) -> Unit {
    override fun invoke(callback: TapOnPhoneCallback) {
        terminal.onTxApproved(callback)
    }
}
