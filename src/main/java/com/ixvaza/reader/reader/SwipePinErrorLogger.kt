/*
 * Logs the ReaderError through the reader's log context when continuing with a swipe PIN ends in
 * error.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class SwipePinErrorLogger(private val reader: MposReader) : (ReaderError) -> Unit {

    override fun invoke(it: ReaderError) {
        reader.logContext.log("Completing doContinueWithSwipePin with error: $it")
    }

}
