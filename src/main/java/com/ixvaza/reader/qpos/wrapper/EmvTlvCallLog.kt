/*
 * Logs the updateEmvAPPByTlv call line and nests EmvTlvCallDetailLog, which receives the operation
 * and TLV string unchanged, as a lower child.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class EmvTlvCallLog(
    private val operation: QPOSService.EMVDataOperation,
    private val appTlv: String
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvTlvCall()
    }

    private fun LogElement.traceEmvTlvCall() {
        log("Calling QPOSService.updateEmvAPPByTlv")
        withLowerChild(EmvTlvCallDetailLog(operation, appTlv))
    }
}
