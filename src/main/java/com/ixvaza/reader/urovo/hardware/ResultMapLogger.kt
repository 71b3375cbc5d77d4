/*
 * Logs the whole map, using its toString, under the aaResult label inside a lower child of the
 * context.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class ResultMapLogger(private val map: Map<String, Any>) : (LogElement) -> Unit {
    override fun invoke(logContext: LogElement) {
        logContext.withLowerChild {
            log("aaResult: $map")
        }
    }
}
