/*
 * Ignores its Unit argument and returns the reader to connected idle with the reader info given at
 * construction.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class UnitInfoHandler(
    private val mPosReader: MposReader,
    private val readerInfo: ReaderInfo
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        mPosReader.stateHandler.setConnectedIdle(readerInfo)
    }
}
