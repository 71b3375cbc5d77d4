/*
 * Moves the reader's state handler to connected idle, using the reader info captured at
 * construction, each time the instance is invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class DisconnectCompleteHandler(
    private val reader: MposReader,
    private val info: ReaderInfo
) : (Unit) -> Unit {
    private fun handleDisconnectComplete(it: Unit) {
        reader.stateHandler.setConnectedIdle(info)
    }

    override fun invoke(it: Unit) = handleDisconnectComplete(it)
}
