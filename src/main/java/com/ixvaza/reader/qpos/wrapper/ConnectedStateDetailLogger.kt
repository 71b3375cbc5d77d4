/*
 * A function object that logs the connection flag as text, so connected true yields the line
 * "Connected: true" on the given LogElement.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import kotlin.jvm.internal.Lambda

internal class ConnectedStateDetailLogger(private val connected: Boolean) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logConnectedState() = log("Connected: $connected")

    override fun invoke(element: LogElement) {
        element.logConnectedState()
    }
}
