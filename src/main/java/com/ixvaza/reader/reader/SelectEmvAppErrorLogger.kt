/*
 * Logs the doSelectEmvApp completion message, with the error's string form appended, to the
 * reader's log context when invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class SelectEmvAppErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {
    private fun logSelectEmvAppError(it: ReaderError) {
        reader.logContext.log("Completing doSelectEmvApp with error: $it")
    }

    override fun invoke(it: ReaderError) = logSelectEmvAppError(it)
}
