/*
 * Writes one fixed EmvError failure message onto the given log element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object EmvErrorLogBlock : Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        context.log("Failiting with EmvError")
    }
}
