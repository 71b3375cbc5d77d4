/*
 * Logs the doDisconnect completion message, with the error's string form appended, to the reader's
 * log context when invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class DisconnectErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {
    private fun logDisconnectError(it: ReaderError) {
        reader.logContext.log("Completing doDisconnect with error: $it")
    }

    override fun invoke(it: ReaderError) = logDisconnectError(it)
}
