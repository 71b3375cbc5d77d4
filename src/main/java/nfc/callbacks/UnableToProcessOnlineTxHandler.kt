/*
 * Function object forwarding a callback to the terminal's handling of an online transaction that
 * could not be processed.
 */
package nfc.callbacks

import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback

class UnableToProcessOnlineTxHandler(private val terminal: NfcTerminal) :
    (TapOnPhoneCallback) -> Unit {
    override fun invoke(callback: TapOnPhoneCallback) {
        terminal.unableToProcessOnlineTx(callback)
    }
}
