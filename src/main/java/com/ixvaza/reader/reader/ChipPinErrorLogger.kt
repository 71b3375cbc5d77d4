/*
 * Error callback that logs a fixed message plus the error's string form to the reader's log
 * context.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

private class ChipPinErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {
    override fun invoke(it: ReaderError) {
        reader.logContext.log("Completing doCompleteWithChipPin with error: $it")
    }
}
