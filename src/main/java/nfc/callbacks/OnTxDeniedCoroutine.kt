/*
 * Logs an online denial, tells the transaction, then runs the terminal's final cleanup.
 */
package nfc.callbacks

import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal

internal fun onTxDeniedCoroutine(terminal: NfcTerminal) {
    terminal.apply {
        logger.log("NfcTerminal", "onTxDenied online")
        transaction.onTxDenied()
        doFinalTransactionCleanup()
    }
}
