/*
 * Logs both configuration strings interpolated into single messages, unlike
 * EmvBinConfigCallDetailLog, which passes label and value as separate arguments.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class EmvBinConfigDetailLog(
    private val emvAppCfg: String,
    private val emvCapkCfg: String
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvBinConfigDetail()
    }

    private fun LogElement.traceEmvBinConfigDetail() {
        log("EmvAppCfg: $emvAppCfg")
        log("EmvCapkCfg: $emvCapkCfg")
    }
}
