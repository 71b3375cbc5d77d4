/*
 * Logs the EMV XML string interpolated into one message, so the whole XML text follows the label
 * directly.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class EmvXmlConfigDetailLog(private val emvXml: String) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvXmlConfigDetail()
    }

    private fun LogElement.traceEmvXmlConfigDetail() {
        log("EmvXml: $emvXml")
    }
}
