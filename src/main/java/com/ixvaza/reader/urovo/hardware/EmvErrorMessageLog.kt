/*
 * Writes one fixed line stating the read is failing with EmvError.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object EmvErrorMessageLog : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Failing with EmvError")
    }
}
