/*
 * Logs an online approval, tells the transaction, then runs the terminal's final cleanup.
 */
package nfc.callbacks

import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal

internal fun onTxApprovedCoroutine(terminal: NfcTerminal) {
    terminal.apply {
        logger.log("NfcTerminal", "onTxApprovedOnline")
        transaction.onTxApproved()
        doFinalTransactionCleanup()
    }
}
