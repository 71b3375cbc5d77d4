/*
 * Error callback that discards the error and returns the reader's state handler to connected-idle
 * for the stored info.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.operation.ReaderError

private class IdleResetOnError(
    private val reader: MposReader,
    private val info: ReaderInfo
) : (ReaderError) -> Unit {

    override fun invoke(it: ReaderError) {
        reader.stateHandler.setConnectedIdle(info)
    }
}
