/*
 * Logs the doStopEmvAndResetToIdle completion message, with the error's string form appended, to
 * the reader's log context when invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class StopEmvErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {
    private fun logStopEmvError(it: ReaderError) {
        reader.logContext.log("Completing doStopEmvAndResetToIdle with error: $it")
    }

    override fun invoke(it: ReaderError) = logStopEmvError(it)
}
