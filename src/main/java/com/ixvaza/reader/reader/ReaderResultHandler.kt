/*
 * On any reader result, returns the reader to connected idle with the info fixed at construction.
 * The result value is ignored.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.ReaderResult

internal class ReaderResultHandler(
    private val mPosReader: MposReader,
    private val readerInfo: ReaderInfo
) : (ReaderResult) -> Unit {
    override fun invoke(readerResult: ReaderResult) {
        mPosReader.stateHandler.setConnectedIdle(readerInfo)
    }
}
