/*
 * Moves the reader's state handler according to the error's type. Connection errors drop to
 * not-connected, NFC try-again returns to waiting for a card, and every other type goes to
 * connected-idle.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

private class ReaderErrorRouter(
    private val reader: MposReader,
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest
) : (ReaderError) -> Unit {

    override fun invoke(error: ReaderError) {
        when (error.type) {
            ReaderErrorType.ConnectionError -> reader.stateHandler.setNotConnected()

            ReaderErrorType.NfcTryAgain -> reader.stateHandler.setWaitingForCard(info, request)

            else -> reader.stateHandler.setConnectedIdle(info)
        }
    }
}
