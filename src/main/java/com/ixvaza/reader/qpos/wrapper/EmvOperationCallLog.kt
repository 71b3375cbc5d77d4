/*
 * Logs the updateEmvAPP call line, then forwards the operation and app tag list unchanged to
 * EmvOperationCallDetailLog as a lower child of this element.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class EmvOperationCallLog(
    private val operation: QPOSService.EMVDataOperation,
    private val appTags: List<String>
) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceEmvOperationCall()
    }

    private fun LogElement.traceEmvOperationCall() {
        log("Calling QPOSService.updateEmvAPP")
        withLowerChild(EmvOperationCallDetailLog(operation, appTags))
    }
}
