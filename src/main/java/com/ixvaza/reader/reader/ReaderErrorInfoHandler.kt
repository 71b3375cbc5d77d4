/*
 * Returns the reader to connected idle with the stored reader info for any reader error, whatever
 * its type.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.operation.ReaderError

internal class ReaderErrorInfoHandler(
    private val mPosReader: MposReader,
    private val readerInfo: ReaderInfo
) : (ReaderError) -> Unit {
    override fun invoke(error: ReaderError) =
        mPosReader.stateHandler.setConnectedIdle(readerInfo)
}
