/*
 * Sends both the operation and the TLV string through logSensitive rather than log, unlike
 * EmvTlvDetailLog, which routes only the TLV that way.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class EmvTlvCallDetailLog(
    private val operation: QPOSService.EMVDataOperation,
    private val appTlv: String
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvTlvCallDetail()
    }

    private fun LogElement.traceEmvTlvCallDetail() {
        logSensitive("OperationType:", operation)
        logSensitive("AppTLV:", appTlv)
    }
}
