/*
 * Ignores its Unit argument and sets the reader's state to not connected.
 */
package com.ixvaza.reader.reader

internal class ConnectionRetryHandler(private val mPosReader: MposReader) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        mPosReader.stateHandler.setNotConnected()
    }
}
