/*
 * Writes the connection flag as one interpolated line into the given log element, for example
 * "Connected: true" when the flag is true.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class ConnectionStatusCallDetailLog(private val connected: Boolean) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.traceConnectionStatusResult()
    }

    private fun LogElement.traceConnectionStatusResult() {
        log("Connected: $connected")
    }
}
