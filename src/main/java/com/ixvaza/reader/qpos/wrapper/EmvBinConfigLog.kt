/*
 * Starts the EMV BIN config trace by adding the detail entry as a lower child first, then the call
 * trace as a child, sharing both strings.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class EmvBinConfigLog(
    private val emvAppCfg: String,
    private val emvCapkCfg: String
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvBinConfig()
    }

    private fun LogElement.traceEmvBinConfig() {
        withLowerChild(EmvBinConfigDetailLog(emvAppCfg, emvCapkCfg))
        withChild(EmvBinConfigCallLog(emvAppCfg, emvCapkCfg))
    }
}
