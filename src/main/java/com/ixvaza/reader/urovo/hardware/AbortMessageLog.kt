/*
 * Writes three fixed lines, in order: stopping EMV, cleaning, then failing with EmvError.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object AbortMessageLog : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("StopingEmv")
        logElement.log("Cleaning")
        logElement.log("Failing with EmvError")
    }
}
