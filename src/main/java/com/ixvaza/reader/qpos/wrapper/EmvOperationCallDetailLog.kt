/*
 * Logs the operation and the tag list through the two-argument log form, so the list is passed as
 * an object rather than pre-formatted text.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class EmvOperationCallDetailLog(
    private val operation: QPOSService.EMVDataOperation,
    private val appTags: List<String>
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvOperationCallDetail()
    }

    private fun LogElement.traceEmvOperationCallDetail() {
        log("OperationType:", operation)
        log("AppTag:", appTags)
    }
}
