/*
 * Starts the TLV update trace by adding the lower detail child first, then the call child, both
 * built from the same operation and TLV string.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class EmvTlvLog(
    private val operation: QPOSService.EMVDataOperation,
    private val appTlv: String
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvTlv()
    }

    private fun LogElement.traceEmvTlv() {
        withLowerChild(EmvTlvDetailLog(operation, appTlv))
        withChild(EmvTlvCallLog(operation, appTlv))
    }
}
