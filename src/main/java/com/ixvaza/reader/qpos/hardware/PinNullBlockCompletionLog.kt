/*
 * Logs the same completion line as PinErrorCompletionLog, but its lower child is
 * PinNullBlockErrorLog, which names the null PIN block cause.
 */
package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement

object PinNullBlockCompletionLog : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Completing: RequestPin with Error")
        logElement.withLowerChild(PinNullBlockErrorLog)
    }
}
