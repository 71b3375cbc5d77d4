/*
 * Logs the doConnect completion message, with the error's string form appended, to the reader's
 * log context each time it is invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class ConnectErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {
    private fun logConnectError(it: ReaderError) {
        reader.logContext.log("Completing doConnect with Error: $it")
    }

    override fun invoke(it: ReaderError) = logConnectError(it)
}
