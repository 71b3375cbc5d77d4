/*
 * Logs a fixed doConnect success message to the reader's log context each time the instance is
 * invoked as a function.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ConnectSuccessLogger(private val reader: MposReader) : (ReaderInfo) -> Unit {
    private fun logConnectSuccess(it: ReaderInfo) {
        reader.logContext.log("Completing doConnect with Success")
    }

    override fun invoke(it: ReaderInfo) = logConnectSuccess(it)
}
