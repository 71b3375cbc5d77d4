/*
 * Writes the whole swipe result under the "TradeResultData:" label through logSensitive;
 * SwipeResultLogAction is what wraps it in a lower child.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult

internal class SwipeResultDataLogAction(private val result: GardazoSwipeResult) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) = logSwipeResultData(logElement)

    private fun logSwipeResultData(logElement: LogElement) {
        logElement.logSensitive("TradeResultData:", result)
    }
}
