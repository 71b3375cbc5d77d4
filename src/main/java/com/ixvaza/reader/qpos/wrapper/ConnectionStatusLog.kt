/*
 * Builds the connection status trace, adding a lower ConnectedStateDetailLogger entry before the
 * ConnectionStatusCallLog child, and both receive the same connected flag.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class ConnectionStatusLog(private val connected: Boolean) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceConnectionStatus()
    }

    private fun LogElement.traceConnectionStatus() {
        withLowerChild(ConnectedStateDetailLogger(connected))
        withChild(ConnectionStatusCallLog(connected))
    }
}
