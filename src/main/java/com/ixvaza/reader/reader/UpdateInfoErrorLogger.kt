/*
 * Logs the doUpdateInfo completion message, with the error's string form appended, to the reader's
 * log context when invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class UpdateInfoErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {
    private fun logUpdateInfoError(it: ReaderError) {
        reader.logContext.log("Completing doUpdateInfo with error: $it")
    }

    override fun invoke(it: ReaderError) = logUpdateInfoError(it)
}
