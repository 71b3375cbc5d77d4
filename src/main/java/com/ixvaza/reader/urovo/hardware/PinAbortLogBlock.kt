/*
 * Writes two fixed lines, the abort message and then the cleaning message, onto the given log
 * element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object PinAbortLogBlock :
    Function1<LogElement, Unit> {

    override fun invoke(context: LogElement) {
        context.log("Aborting EMV")
        context.log("Cleaning")
    }
}
