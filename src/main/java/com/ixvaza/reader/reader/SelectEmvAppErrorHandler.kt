/*
 * Moves the reader's state after an EMV app selection error. A connection error marks it not
 * connected, and every other error type restores connected idle with the stored reader info.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class SelectEmvAppErrorHandler(
    private val mPosReader: MposReader,
    private val readerInfo: ReaderInfo
) : (ReaderError) -> Unit {
    override fun invoke(selectEmvAppError: ReaderError) {
        when (selectEmvAppError.type) {
            ReaderErrorType.ConnectionError -> mPosReader.stateHandler.setNotConnected()
            else -> mPosReader.stateHandler.setConnectedIdle(readerInfo)
        }
    }
}
