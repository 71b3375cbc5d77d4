/*
 * Passes the whole swipe read result to logSensitive under a "Result:" label rather than to the
 * plain log call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

internal class SwipeResultLogBlock(
    private val card: ReadCardResult.Swipe,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.logSensitive("Result:", card)
    }
}
