/*
 * Writes one detail line for a timeout error, used beneath TimeoutErrorLogger.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object TimeoutErrorDetailLogger : (LogElement) -> Unit {
    
    override fun invoke(element: LogElement) {
        element.log("Error: Timeout")
    }
}
