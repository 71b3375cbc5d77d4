/*
 * Writes the same success completion line as the other completion loggers, then passes a
 * MustGoOnlineLogger built from the stored card to withLowerChild, which logs the MustGoOnline
 * result and the card.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

internal class EmvCompletionWithCardLogger(private val card: TransactionCard.Emv) :
    (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logEmvCompletionWithCard(logElement)

    fun logEmvCompletionWithCard(logElement: LogElement) {
        logElement.log("Completing: Emv operations with Success")
        logElement.withLowerChild(MustGoOnlineLogger(card))
    }
}
