/*
 * Logs the format id through the two-argument log form, with label and value passed as separate
 * arguments.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FormatIdCallDetailLog(private val formatId: String) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceFormatIdCallDetail()
    }

    private fun LogElement.traceFormatIdCallDetail() {
        log("FormatId:", formatId)
    }
}
