/*
 * A logging callback that puts a card swipe result under the log element it receives, wrapping the
 * swipe in a SwipeResultLogChild.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

internal class SwipeLogBlock(private val swipe: ReadCardResult.Swipe): (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withLowerChild(SwipeResultLogChild(swipe))
    }
}
