/*
 * Attaches EmvErrorLogBlock as a child of whatever log element invokes it, with no arguments.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal object EmvErrorChildBlock : Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        context.withChild(EmvErrorLogBlock)
    }
}
