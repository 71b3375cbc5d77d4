/*
 * A stateless singleton that writes the success completion line, then passes ChipDeclinedLogger to
 * withLowerChild on the same element.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object EmvCompletionLogger : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logCompletion(logElement)

    fun logCompletion(logElement: LogElement) {
        logElement.log("Completing: Emv operations with Success")
        logElement.withLowerChild(ChipDeclinedLogger)
    }
}
