/*
 * Writes the single detail line naming a connection error, used beneath AllOperationsErrorLogger.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object ConnectionErrorAllDetailLogger : (LogElement) -> Unit {
    
    override fun invoke(element: LogElement) {
        element.log("Error: ConnectionError")
    }
}
