/*
 * Logs the ReaderError through the reader's log context when mapping a read-card result completes
 * with an error.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class MapReadCardErrorLogger(val reader: MposReader) : (ReaderError) -> Unit {

    override fun invoke(it: ReaderError) {
        reader.logContext.log("Completing MapReadCardResult with error: $it")
    }

}
