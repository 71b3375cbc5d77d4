/*
 * Moves the reader's state handler to connected idle, using the reader info captured at
 * construction, for any error it is invoked with.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.operation.ReaderError

internal class ErrorInfoRetryHandler(
    private val reader: MposReader,
    private val info: ReaderInfo
) : (ReaderError) -> Unit {
    private fun retryInfoOnError(it: ReaderError) {
        reader.stateHandler.setConnectedIdle(info)
    }

    override fun invoke(it: ReaderError) = retryInfoOnError(it)
}
