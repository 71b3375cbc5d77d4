/*
 * Logs the wrapped exception in a lower child of the log element, then notes at top level that
 * EmvError is returned.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class EmvErrorLogger(private val error: IllegalArgumentException) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        with(logElement) {
            withLowerChild {
                log("Error: $error")
            }
            log("Returning Error: EmvError")
        }
    }
}
