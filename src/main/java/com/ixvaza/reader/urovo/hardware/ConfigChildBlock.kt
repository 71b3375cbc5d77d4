/*
 * Attaches FailedEmvLog as a child of whatever log element invokes it.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object ConfigChildBlock : Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        context.withChild(FailedEmvLog)
    }
}
