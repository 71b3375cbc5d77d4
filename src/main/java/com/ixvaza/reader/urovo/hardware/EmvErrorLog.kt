/*
 * Places the single EmvError failure line under a child of the log element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object EmvErrorLog : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withChild(EmvErrorMessageLog)
    }
}
