/*
 * Records the isServerConnected call on the current context first, then hands the connected flag
 * to ConnectedCallDetailLogBlock inside a lower child.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class ConnectionCheckChild(private val connected: Boolean) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.log("Calling MPOSService.isServerConnected")
        context.withLowerChild(ConnectedCallDetailLogBlock(connected))
    }
}
