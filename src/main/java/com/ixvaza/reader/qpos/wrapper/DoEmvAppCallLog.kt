/*
 * Stateless singleton that logs the doEmvApp call line, then nests DoEmvAppOptionLog beneath it as
 * a lower child.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object DoEmvAppCallLog : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceDoEmvAppCall()
    }

    private fun LogElement.traceDoEmvAppCall() {
        log("Calling QPOSService.doEmvApp")
        withLowerChild(DoEmvAppOptionLog)
    }
}
