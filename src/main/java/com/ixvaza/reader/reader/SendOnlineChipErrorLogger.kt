/*
 * Logs the doSendOnlineResultToChip completion message, with the error's string form appended, to
 * the reader's log context when invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class SendOnlineChipErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {
    private fun logSendOnlineChipError(it: ReaderError) {
        reader.logContext.log("Completing doSendOnlineResultToChip with error: $it")
    }

    override fun invoke(it: ReaderError) = logSendOnlineChipError(it)
}
