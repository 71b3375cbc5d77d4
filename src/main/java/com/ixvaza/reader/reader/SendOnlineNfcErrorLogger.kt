/*
 * Logs the doSendOnlineResultToNfc completion message, with the error's string form appended, to
 * the reader's log context when invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class SendOnlineNfcErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {
    private fun logSendOnlineNfcError(it: ReaderError) {
        reader.logContext.log("Completing doSendOnlineResultToNfc with error: $it")
    }

    override fun invoke(it: ReaderError) = logSendOnlineNfcError(it)
}
