/*
 * Handles an error from preparing for processing. It logs the error through the reader's log
 * context, then sets not connected for connection errors and connected idle otherwise.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class PrepareErrorHandler(
    private val mPosReader: MposReader,
    private val readerInfo: ReaderInfo
) : (ReaderError) -> Unit {
    override fun invoke(prepareForProcessingError: ReaderError) {
        // The log call comes before the state change, so the error is recorded whichever branch
        // follows.
        mPosReader.logContext.log("Completing doPrepareForProcessing with error: $prepareForProcessingError")
        when (prepareForProcessingError.type) {
            ReaderErrorType.ConnectionError -> mPosReader.stateHandler.setNotConnected()
            else -> mPosReader.stateHandler.setConnectedIdle(readerInfo)
        }
    }
}
