/*
 * Interpolates the operation and tag list into single messages, so the list appears through its
 * toString, for example "AppTag: [A, B]" for two tags.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class EmvOperationDetailLog(
    private val operation: QPOSService.EMVDataOperation,
    private val appTags: List<String>
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvOperationDetail()
    }

    private fun LogElement.traceEmvOperationDetail() {
        log("OperationType: $operation")
        log("AppTag: $appTags")
    }
}
