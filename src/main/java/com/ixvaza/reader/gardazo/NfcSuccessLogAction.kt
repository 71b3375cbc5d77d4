/*
 * Writes the NFC success completion line, then passes an NfcMustGoOnlineLogAction to
 * withLowerChild, which in turn logs the result label and the card.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

internal class NfcSuccessLogAction(private val emv: TransactionCard.Emv) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logNfcSuccess(logElement)

    private fun logNfcSuccess(logElement: LogElement) {
        logElement.log("Completing: ReadCard with Success")
        logElement.withLowerChild(NfcMustGoOnlineLogAction(emv))
    }
}
