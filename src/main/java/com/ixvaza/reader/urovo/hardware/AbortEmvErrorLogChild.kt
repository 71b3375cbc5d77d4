/*
 * Writes three fixed lines recording an abort that fails with EmvError, directly onto the given
 * context without opening a child.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object AbortEmvErrorLogChild: (LogElement) -> Unit {
    override fun invoke(logContext: LogElement) {
        logContext.log("Calling service.emv.abortEmv()")
        logContext.log("Cleaning")
        logContext.log("Failing with EmvError")
    }
}
