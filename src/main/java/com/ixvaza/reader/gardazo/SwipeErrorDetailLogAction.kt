/*
 * Writes a single line made of a fixed SwipeError prefix followed by the given message.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal class SwipeErrorDetailLogAction(private val message: String) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) = logSwipeErrorDetail(logElement)

    private fun logSwipeErrorDetail(logElement: LogElement) {
        logElement.log("Error: SwipeError - $message")
    }
}
