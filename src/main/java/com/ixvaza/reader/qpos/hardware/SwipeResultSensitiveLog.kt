/*
 * Sends the whole swipe read result to logSensitive under the label "Result:", never through plain
 * log.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.ReadCardResult

class SwipeResultSensitiveLog( private val swipe: ReadCardResult.Swipe) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("Result:", swipe)
    }
}
