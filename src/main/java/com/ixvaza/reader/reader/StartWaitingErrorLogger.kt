/*
 * Logs the ReaderError through the reader's log context when starting to wait for a card ends in
 * error.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class StartWaitingErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {

    override fun invoke(it: ReaderError) {
        reader.logContext.log("Completing doStartWaitingCard with error: $it")
    }

}
