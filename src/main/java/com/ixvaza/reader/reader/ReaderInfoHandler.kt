/*
 * Sets the reader connected idle using the reader info passed in at call time, not a stored one.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoHandler(private val mposReader: MposReader) : Function1<ReaderInfo, Unit> {
    override fun invoke(readerInfo: ReaderInfo) =
        mposReader.stateHandler.setConnectedIdle(readerInfo)
}
