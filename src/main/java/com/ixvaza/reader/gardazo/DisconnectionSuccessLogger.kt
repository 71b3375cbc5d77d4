/*
 * Logs a successful disconnection, then errors for all other operations, in that order, and passes
 * ConnectionErrorDetailLogger to withLowerChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object DisconnectionSuccessLogger : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("Completing: Disconnection with success")
        element.log("Completing: all other operaitons with error")
        element.withLowerChild(ConnectionErrorDetailLogger)
    }
}
