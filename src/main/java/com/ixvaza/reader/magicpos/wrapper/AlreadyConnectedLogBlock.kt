/*
 * Writes one fixed line to the given log element, reporting a failure with
 * AlreadyConnectedException.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal object AlreadyConnectedLogBlock: (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Failing with AlreadyConnectedException")
    }
}
