/*
 * Writes one fixed failure line directly, without nesting it in a child element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object FailedEmvLog : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("failing with EmvError")
    }
}
