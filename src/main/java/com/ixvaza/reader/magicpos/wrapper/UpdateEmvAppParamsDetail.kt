/*
 * Writes the config operation and tag list as labelled values; unlike UpdateEmvAppParams, the
 * operation is passed as an object rather than interpolated into the text.
 */
package com.ixvaza.reader.magicpos.wrapper

import app.bluetooth.MposService
import com.ixvaza.cps.logger.context.LogElement

class UpdateEmvAppParamsDetail(
    private val operation: MposService.ConfigOperation,
    private val tags: List<String>
) : (LogElement) -> Unit {
    private fun logUpdateEmvAppParams(element: LogElement) {
        element.log("OperationType:", operation)
        element.log("AppTag:", tags)
    }

    override fun invoke(p1: LogElement) = logUpdateEmvAppParams(p1)
}
