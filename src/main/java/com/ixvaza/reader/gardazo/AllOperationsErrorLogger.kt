/*
 * Logs that all operations completed with an error, then passes ConnectionErrorAllDetailLogger to
 * withLowerChild for the detail.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

internal object AllOperationsErrorLogger : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("Completing: All operations with Error")
        element.withLowerChild(ConnectionErrorAllDetailLogger)
    }
}
