/*
 * Writes the ReadCard error completion line, then passes the message to withLowerChild through a
 * SwipeErrorDetailLogAction, which logs the message itself.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class SwipeErrorLogAction(private val message: String) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) = logSwipeError(logElement)

    private fun logSwipeError(logElement: LogElement) {
        logElement.log("Completing: ReadCard with Error")
        logElement.withLowerChild(SwipeErrorDetailLogAction(message))
    }
}
