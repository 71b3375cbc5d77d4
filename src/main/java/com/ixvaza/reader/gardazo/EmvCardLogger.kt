/*
 * Logs the EMV card under "Card:" through logSensitive rather than plain log, and is the child
 * that MustGoOnlineLogger passes to withChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

internal class EmvCardLogger(private val card: TransactionCard.Emv) : (LogElement) -> Unit {
    override operator fun invoke(logElement: LogElement) = logEmvCard(logElement)

    fun logEmvCard(logElement: LogElement) {
        logElement.logSensitive("Card:", card)
    }
}
