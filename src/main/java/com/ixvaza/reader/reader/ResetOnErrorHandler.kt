/*
 * Drops the reader's state handler to not connected whenever invoked, for any reader error passed
 * in.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.operation.ReaderError

internal class ResetOnErrorHandler(private val reader: MposReader) : (ReaderError) -> Unit {
    private fun resetOnError(it: ReaderError) {
        reader.stateHandler.setNotConnected()
    }

    override fun invoke(it: ReaderError) = resetOnError(it)
}
