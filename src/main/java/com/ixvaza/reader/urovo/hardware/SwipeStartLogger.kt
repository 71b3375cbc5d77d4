/*
 * Logs swipe start: only the track bundle's keys, never its values, as a lower child, then the
 * cleaning steps as a child.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

class SwipeStartLogger(
    val trackData: Map<String, Any>
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild {
            log("TrackBundle: ${trackData.keys}")
        }
        logElement.withChild {
            log("Cleaning")
            log("Stopping CheckCard")
            log("Aboting EMV")
        }
    }
}
