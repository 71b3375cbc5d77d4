/*
 * Starts the format id trace, adding FormatIdDetailLog as a lower child before FormatIdCallLog is
 * added as a child.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FormatIdLog(private val formatId: String) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceFormatId()
    }

    private fun LogElement.traceFormatId() {
        withLowerChild(FormatIdDetailLog(formatId))
        withChild(FormatIdCallLog(formatId))
    }
}
