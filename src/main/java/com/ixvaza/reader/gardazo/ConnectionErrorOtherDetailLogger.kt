/*
 * Writes one detail line for an other error, used beneath ConnectionErrorLogger.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object ConnectionErrorOtherDetailLogger : (LogElement) -> Unit {
    
    override fun invoke(element: LogElement) {
        element.log("Error: Other")
    }
}
