/*
 * Puts the reader into connected idle with the reader info it is invoked with.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoRetryHandler(private val mPosReader: MposReader) :
    (ReaderInfo) -> Unit {
    override fun invoke(readerInfo: ReaderInfo) =
        mPosReader.stateHandler.setConnectedIdle(readerInfo)
}
