/*
 * Logs a doStartEmv success message first. It then moves the reader's state handler according to
 * the kind of card result, using the reader info and transaction request captured at construction.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.card.ReadCardResult

internal class StartEmvResultRouter(
    private val reader: MposReader,
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest
) : (ReadCardResult) -> Unit {
    private fun routeStartEmvResult(result: ReadCardResult) {
        reader.logContext.log("Completing doStartEmv with success")
        // Both chip outcomes, MustSelectEmvApp and MustGoOnline, lead to the chip process. A Pin
        // result enters the PIN request state with that result's mode. Any other result falls back
        // to connected idle, which takes only the info.
        when (result) {
            is ReadCardResult.Emv.Chip.MustSelectEmvApp -> reader.stateHandler.setChipProcess(info, request)
            is ReadCardResult.Emv.Chip.MustGoOnline -> reader.stateHandler.setChipProcess(info, request)
            is ReadCardResult.Emv.Pin -> reader.stateHandler.setRequestingPin(info, request, result.mode)
            else -> reader.stateHandler.setConnectedIdle(info)
        }
    }

    override fun invoke(result: ReadCardResult) = routeStartEmvResult(result)
}
