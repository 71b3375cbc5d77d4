/*
 * Nests the abort message lines under a child of the given log element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object AbortLog: (LogElement) -> Unit{
    override fun invoke(logElement: LogElement) {
        logElement.withChild(AbortMessageLog)
    }
}
