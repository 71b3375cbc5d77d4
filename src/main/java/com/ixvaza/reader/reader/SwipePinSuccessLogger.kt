/*
 * Logs that continuing with a swipe PIN succeeded; the ReaderResult is ignored and not logged.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.ReaderResult

internal class SwipePinSuccessLogger(private val reader: MposReader) : (ReaderResult) -> Unit {

    override fun invoke(it: ReaderResult) {
        reader.logContext.log("Completing doContinueWithSwipePin with success")
    }

}
