/*
 * Logging callback that writes the held ReadCardResult.Swipe as a "swipeResult:" line; unlike its
 * siblings, the value is public.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

internal class SwipeResultLogger(val swipe: ReadCardResult.Swipe) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("swipeResult: $swipe")
    }

}
