/*
 * When a card read result arrives, moves the reader into chip processing with the stored reader
 * info and transaction request. The result itself is never inspected.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.card.ReadCardResult

internal class ReadCardResultHandler(
    private val mPosReader: MposReader,
    private val readerInfo: ReaderInfo,
    private val transactionRequest: ReaderTransactionRequest,
) : (ReadCardResult) -> Unit {
    override fun invoke(readCardResult: ReadCardResult) {
        mPosReader.stateHandler.setChipProcess(
            readerInfo,
            transactionRequest
        )
    }
}
