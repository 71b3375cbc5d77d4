/*
 * Logs a disconnection completing with an error, then passes DisconnectionOtherErrorDetailLogger
 * to withLowerChild for the detail.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object DisconnectionErrorLogger : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("Completing: Disconnection with Error")
        element.withLowerChild(DisconnectionOtherErrorDetailLogger)
    }
}
