/*
 * Writes one connection error detail line, which DisconnectionSuccessLogger passes to
 * withLowerChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object ConnectionErrorDetailLogger : (LogElement) -> Unit {
    
    override fun invoke(element: LogElement) {
        element.log("Error: ConnectionError")
    }
}
