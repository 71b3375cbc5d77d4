/*
 * Logging callback that passes a SwipeResultLogger for the held swipe result to the scope's
 * withLowerChild, nesting its "swipeResult:" line there.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

internal class SwipeResultLogScope(private val swipe: ReadCardResult.Swipe) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        withLowerChild(SwipeResultLogger(swipe))
    }

}
