/*
 * Starts the EMV app update trace, adding the lower detail child before the call child, and both
 * receive the same operation and tag list.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class EmvOperationLog(
    private val operation: QPOSService.EMVDataOperation,
    private val appTags: List<String>
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvOperation()
    }

    private fun LogElement.traceEmvOperation() {
        withLowerChild(EmvOperationDetailLog(operation, appTags))
        withChild(EmvOperationCallLog(operation, appTags))
    }
}
