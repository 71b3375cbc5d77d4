/*
 * Logs the given message as one labeled line inside a lower child of the given log context.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class MessageLogger(private val message: String): (LogElement) -> Unit {
    override fun invoke(logContext: LogElement) {
        logContext.withLowerChild {
            log("message : $message")
        }
    }
}
