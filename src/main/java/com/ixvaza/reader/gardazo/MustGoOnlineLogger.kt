/*
 * Writes the MustGoOnline chip result line, then passes an EmvCardLogger for the same card to
 * withChild, so the card is logged through logSensitive.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

internal class MustGoOnlineLogger(private val card: TransactionCard.Emv) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logMustGoOnline(logElement)

    fun logMustGoOnline(logElement: LogElement) {
        logElement.log("Result: ReadCardResult.Emv.Chip.MustGoOnline")
        logElement.withChild(EmvCardLogger(card))
    }
}
