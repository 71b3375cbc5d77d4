/*
 * Logs an EMV app update in order: parameters via UpdateEmvAppParams under withLowerChild, then
 * UpdateEmvAppCall under withChild, which logs the same operation and tags again.
 */
package com.ixvaza.reader.magicpos.wrapper

import app.bluetooth.MposService
import com.ixvaza.cps.logger.context.LogElement

class UpdateEmvAppLog(
    private val operation: MposService.ConfigOperation,
    private val tags: List<String>
):(LogElement)-> Unit {

    private fun logUpdateEmvApp(element: LogElement) {
        element.withLowerChild(UpdateEmvAppParams(operation, tags))
        element.withChild(UpdateEmvAppCall(operation,tags))
    }
    override fun invoke(p1: LogElement) = logUpdateEmvApp(p1)
}
