/*
 * Logs the updateEmvBinConfig call line, then passes both config strings unchanged to
 * EmvBinConfigCallDetailLog as a lower child of this element.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class EmvBinConfigCallLog(
    private val emvAppCfg: String,
    private val emvCapkCfg: String
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvBinConfigCall()
    }

    private fun LogElement.traceEmvBinConfigCall() {
        log("Calling updateEmvBinConfig")
        withLowerChild(EmvBinConfigCallDetailLog(emvAppCfg, emvCapkCfg))
    }
}
