/*
 * Success callback that writes one fixed line to the reader's log context, ignoring the
 * ReaderResult.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.ReaderResult

private class StartWaitingSuccessLogger(private val reader: MposReader) : (ReaderResult) -> Unit {
    override fun invoke(it: ReaderResult) {
        reader.logContext.log("Completing doStartWaitingCard with success")
    }
}
