/*
 * Logs the setFormatId call line, then nests FormatIdCallDetailLog carrying the same format id as
 * a lower child of this element.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FormatIdCallLog(private val formatId: String) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceFormatIdCall()
    }

    private fun LogElement.traceFormatIdCall() {
        log("Calling QPOSService.setFormatId")
        withLowerChild(FormatIdCallDetailLog(formatId))
    }
}
