/*
 * Writes three fixed lines recording an abort that fails with FallbackRequired, nested inside a
 * child of the given log context.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object AbortFallbackLogger : (LogElement) -> Unit {
    override fun invoke(logContext: LogElement) {
        logContext.withChild {
            log("CallingService service.emv.abortEmv()")
            log("Cleaning")
            log("Failing with FallbackRequired")
        }
    }
}
