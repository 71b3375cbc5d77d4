/*
 * Logs the isServerConnected call line, then hands the same connected flag to
 * ConnectionStatusCallDetailLog as a lower child of this element.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class ConnectionStatusCallLog(private val connected: Boolean) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceConnectionStatusCall()
    }

    private fun LogElement.traceConnectionStatusCall() {
        log("Calling QPOSService.isServerConnected")
        withLowerChild(ConnectionStatusCallDetailLog(connected))
    }
}
