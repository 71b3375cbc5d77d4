/*
 * A logging callback that writes a card swipe result through logSensitive, labelled
 * "SwipeResult:"; SwipeLogBlock adds it as a lower child.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

internal class SwipeResultLogChild(private val swipe: ReadCardResult.Swipe) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("SwipeResult:", this.swipe)
    }
}
