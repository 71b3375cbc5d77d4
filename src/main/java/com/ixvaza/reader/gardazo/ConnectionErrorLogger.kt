/*
 * Logs a connection completing with an error, then passes ConnectionErrorOtherDetailLogger to
 * withLowerChild for the detail.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object ConnectionErrorLogger : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("Completing: Connection with Error")
        element.withLowerChild(ConnectionErrorOtherDetailLogger)
    }
}
