/*
 * Writes a decoding message, then nests SwipeResultData under withLowerChild, so the swipe result
 * itself is logged only through logSensitive.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult

class SwipeResultDecoding(private val result: GardazoSwipeResult) : (LogElement) -> Unit {
    private fun logSwipeDecoding(element: LogElement) {
        element.log("Decoding swipeResult")
        element.withLowerChild(SwipeResultData(result))
    }

    override fun invoke(p1: LogElement) = logSwipeDecoding(p1)
}
