/*
 * Logs the completion line first, and only then hands the card details to withLowerChild through a
 * SwipeResultLogBlock, which sends them to logSensitive.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

internal class SwipeSuccessLogBlock(
    private val card: ReadCardResult.Swipe,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("Completing: ReadCard with success")
        log.withLowerChild(SwipeResultLogBlock(card))
    }
}
