/*
 * Handles an error from starting EMV. It logs the error through the reader's log context first,
 * then sets not connected for connection errors or connected idle for all other types.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class StartEmvErrorHandler(
    private val mPosReader: MposReader,
    private val readerInfo: ReaderInfo
) : (ReaderError) -> Unit {
    override fun invoke(startEmvError: ReaderError) {
        mPosReader.logContext.log("Completing doStartEmv with error: $startEmvError")
        when (startEmvError.type) {
            ReaderErrorType.ConnectionError -> mPosReader.stateHandler.setNotConnected()
            else -> mPosReader.stateHandler.setConnectedIdle(readerInfo)
        }

    }
}
