/*
 * Logs a fixed doUpdateInfo success message to the reader's log context each time it is invoked
 * with reader info.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class UpdateInfoSuccessLogger(private val reader: MposReader) : (ReaderInfo) -> Unit {
    private fun logUpdateInfoSuccess(it: ReaderInfo) {
        reader.logContext.log("Completing doUpdateInfo with success")
    }

    override fun invoke(it: ReaderInfo) = logUpdateInfoSuccess(it)
}
