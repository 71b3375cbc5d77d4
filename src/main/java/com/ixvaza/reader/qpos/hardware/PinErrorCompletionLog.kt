/*
 * Singleton that logs the error completion of a PIN request, then runs LogMaskedPanNullChild in a
 * lower child element.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement

object PinErrorCompletionLog : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Completing: RequestPin with Error")
        logElement.withLowerChild(LogMaskedPanNullChild)
    }
}
