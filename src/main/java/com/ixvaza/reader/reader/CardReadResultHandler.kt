/*
 * Ignores the card result it is handed and switches the reader's state handler to chip processing
 * with the stored info and request.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.card.ReadCardResult

private class CardReadResultHandler(
    private val reader: MposReader,
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest
) : (ReadCardResult) -> Unit {

    override fun invoke(it: ReadCardResult) {
        reader.stateHandler.setChipProcess(info, request)
    }
}
