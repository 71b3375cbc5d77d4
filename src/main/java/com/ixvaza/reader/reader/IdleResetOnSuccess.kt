/*
 * Unit success callback that puts the reader's state handler back into connected-idle for the
 * stored info.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

private class IdleResetOnSuccess(
    private val reader: MposReader,
    private val info: ReaderInfo
) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        reader.stateHandler.setConnectedIdle(info)
    }
}
