/*
 * Moves the reader's state handler into the NFC process, with the reader info and transaction
 * request captured at construction, whenever it is invoked.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class StartOnlineHandler(
    private val reader: MposReader,
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest
) : (Unit) -> Unit {
    private fun startOnline(it: Unit) {
        reader.stateHandler.setNfcProcess(info, request)
    }

    override fun invoke(it: Unit) = startOnline(it)
}
