/*
 * Logs the NFC card's TransactionCard.Emv under the "Card:" label through logSensitive rather than
 * the plain log call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

internal class NfcCardLogAction(private val emv: TransactionCard.Emv) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logNfcCard(logElement)

    private fun logNfcCard(logElement: LogElement) {
        logElement.logSensitive("Card:", emv)
    }
}
