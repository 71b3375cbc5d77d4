/*
 * Logs the updateEmvAPP call, then passes the operation and tag list to UpdateEmvAppParamsDetail
 * under withLowerChild, which writes both as labelled values rather than interpolated text.
 */
package com.ixvaza.reader.magicpos.wrapper

import app.bluetooth.MposService
import com.ixvaza.cps.logger.context.LogElement

class UpdateEmvAppCall(
    private val operation: MposService.ConfigOperation,
    private val tags: List<String>
) : (LogElement) -> Unit {
    private fun logUpdateEmvAppCall(element: LogElement) {
        element.log("Calling MPOSService.updateEmvAPP")
        element.withLowerChild(UpdateEmvAppParamsDetail(operation, tags))
    }

    override fun invoke(p1: LogElement) = logUpdateEmvAppCall(p1)
}
