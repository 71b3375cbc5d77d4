/*
 * Logs that the online transaction could not be processed, tells the transaction, then runs final
 * cleanup.
 */
package nfc.callbacks

import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal

internal fun onUnableToProcessOnlineTxCoroutine(terminal: NfcTerminal) {
    terminal.apply {
        logger.log("NfcTerminal", "onUnableToProcessOnlineTx")
        transaction.unableToProcessOnlineTx()
        doFinalTransactionCleanup()
    }
}
