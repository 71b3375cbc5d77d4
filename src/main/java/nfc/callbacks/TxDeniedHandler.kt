/*
 * Function object passing a callback to the terminal's denial handling; it keeps only the
 * terminal.
 */
package nfc.callbacks

import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback

class TxDeniedHandler(private val terminal: NfcTerminal) : (TapOnPhoneCallback) -> Unit {
    override fun invoke(callback: TapOnPhoneCallback) {
        terminal.onTxDenied(callback)
    }
}
