/*
 * Logs one fixed line to the given element saying the call fails with AlreadyConnectedException.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object AlreadyConnectedLogBlock : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Failing with AlreadyConnectedException")
    }
}
