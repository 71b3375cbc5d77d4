/*
 * Logs that this is not the first reset after connecting and that the connection succeeded, then
 * passes OtherErrorDetailLogger to withLowerChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object ResetConnectedLogger : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("Is not first reset after connected")
        element.log("Completing: Connection with success")
        element.withLowerChild(OtherErrorDetailLogger)
    }
}
