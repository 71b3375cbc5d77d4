/*
 * Starts the XML config trace, adding the interpolated detail as a lower child before the call
 * trace child, both given the same string.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class EmvXmlConfigLog(private val emvXml: String) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvXmlConfig()
    }

    private fun LogElement.traceEmvXmlConfig() {
        withLowerChild(EmvXmlConfigDetailLog(emvXml))
        withChild(EmvXmlConfigCallLog(emvXml))
    }
}
