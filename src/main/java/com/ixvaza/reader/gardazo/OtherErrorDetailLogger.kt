/*
 * Writes one detail line for an other error, used beneath ResetConnectedLogger.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object OtherErrorDetailLogger : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("Error: Other")
    }
}
