/*
 * Logs the updateEmvXmlConfig call line, then nests EmvXmlConfigCallDetailLog with the same XML
 * string as a lower child.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class EmvXmlConfigCallLog(private val emvXml: String) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvXmlConfigCall()
    }

    private fun LogElement.traceEmvXmlConfigCall() {
        log("Calling updateEmvXmlConfig")
        withLowerChild(EmvXmlConfigCallDetailLog(emvXml))
    }
}
