/*
 * Logs the EMV XML string with the two-argument log form, passing label and value separately
 * rather than interpolated.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class EmvXmlConfigCallDetailLog(private val emvXml: String) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvXmlConfigCallDetail()
    }

    private fun LogElement.traceEmvXmlConfigCallDetail() {
        log("EmvXml:", emvXml)
    }
}
