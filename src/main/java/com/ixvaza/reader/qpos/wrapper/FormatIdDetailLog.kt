/*
 * Logs the format id interpolated into a single message, for example "FormatId: X" for an id of X.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FormatIdDetailLog(private val formatId: String) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceFormatIdDetail()
    }

    private fun LogElement.traceFormatIdDetail() {
        log("FormatId: $formatId")
    }
}
