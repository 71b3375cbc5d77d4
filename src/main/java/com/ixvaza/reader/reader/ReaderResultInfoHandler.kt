/*
 * Ignores the reader result it receives and sets the reader connected idle, using the reader info
 * stored when the handler was built.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.ReaderResult

internal class ReaderResultInfoHandler(
    private val mPosReader: MposReader,
    private val readerInfo: ReaderInfo
) : (ReaderResult) -> Unit {
    override fun invoke(result: ReaderResult) =
        mPosReader.stateHandler.setConnectedIdle(readerInfo)

}
