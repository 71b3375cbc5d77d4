/*
 * Logs both EMV configuration strings with the two-argument log form, label first and value
 * second, app config before CAPK config.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class EmvBinConfigCallDetailLog(
    private val emvAppCfg: String,
    private val emvCapkCfg: String
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvBinConfigCallDetail()
    }

    private fun LogElement.traceEmvBinConfigCallDetail() {
        log("EmvAppCfg:", emvAppCfg)
        log("EmvCapkCfg:", emvCapkCfg)
    }
}
