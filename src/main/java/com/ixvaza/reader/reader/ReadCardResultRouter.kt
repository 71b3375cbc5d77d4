/*
 * Moves the reader's state handler to its next state after a successful card read: swipe, chip or
 * NFC processing, or connected-idle.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.card.ReadCardResult

private class ReadCardResultRouter(
    private val reader: MposReader,
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest,
    private val listener: MposReader.StateListener
) : (ReadCardResult) -> Unit {

    override fun invoke(successResult: ReadCardResult) {
        // The first matching branch wins, so Chip.Inserted leads to chip processing, while any
        // other Emv.Chip result returns the reader to connected-idle.
        when (successResult) {
            is ReadCardResult.Swipe -> reader.stateHandler.setSwipeProcess(info, request)
            is ReadCardResult.Emv.Chip.Inserted -> reader.stateHandler.setChipProcess(info, request)
            is ReadCardResult.Emv.Chip -> reader.stateHandler.setConnectedIdle(info)
            is ReadCardResult.Emv.Nfc -> reader.stateHandler.setNfcProcess(info, request)
            is ReadCardResult.Emv.Pin -> when (successResult.mode) {
                // A Pin result follows its read mode. Other modes and unlisted result types leave
                // the state unchanged.
                CardReadMode.Chip -> reader.stateHandler.setChipProcess(info, request)
                CardReadMode.Nfc -> reader.stateHandler.setNfcProcess(info, request)
                else -> {}
            }

            else -> {}
        }
    }
}
