/*
 * Interpolates the operation into a plain log line but sends the TLV string through logSensitive
 * with a separate label, so the two values take different logging paths.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class EmvTlvDetailLog(
    private val operation: QPOSService.EMVDataOperation,
    private val appTlv: String
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvTlvDetail()
    }

    private fun LogElement.traceEmvTlvDetail() {
        log("OperationType: $operation")
        logSensitive("AppTLV:", appTlv)
    }
}
