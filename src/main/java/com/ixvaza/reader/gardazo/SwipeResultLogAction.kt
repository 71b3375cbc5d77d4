/*
 * Writes nothing itself; it only passes a SwipeResultDataLogAction to withLowerChild, so the raw
 * swipe result is logged from there.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult

internal class SwipeResultLogAction(
    private val result: GardazoSwipeResult
) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) = logSwipeResult(logElement)

    private fun logSwipeResult(logElement: LogElement) {
        logElement.withLowerChild(SwipeResultDataLogAction(result))
    }
}
