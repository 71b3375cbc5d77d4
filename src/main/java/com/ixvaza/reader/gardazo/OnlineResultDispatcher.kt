/*
 * Maps the transaction result onto the chip handler: only Approved goes on, by handing the online
 * TLVs to handleOnlineTlvs, while every other result is reported through failEmv with a
 * ReaderError.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType

internal class OnlineResultDispatcher(
    private val result: GardazoTransactionResult,
    private val handler: GardazoHardwareReader.GardazoChipHandler,
    private val tlvs: List<Tlv>?
) : () -> Unit {
    override fun invoke() = handleResult()

    fun handleResult() {
        when (result) {
            // tlvs is nullable and passed on unchecked, so a null list reaches handleOnlineTlvs as
            // is.
            GardazoTransactionResult.Approved -> handler.handleOnlineTlvs(tlvs)
            // Terminated, CardBlockedOrNoEmvApps and any unlisted result all give EmvError;
            // Fallback and SelectAppFail both give FallbackRequired; Cancel alone gives
            // HardwareCanceled.
            GardazoTransactionResult.Terminated -> handler.failEmv(ReaderError(ReaderErrorType.EmvError))
            GardazoTransactionResult.Cancel -> handler.failEmv(ReaderError(ReaderErrorType.HardwareCanceled))
            GardazoTransactionResult.CardBlockedOrNoEmvApps -> handler.failEmv(ReaderError(ReaderErrorType.EmvError))
            GardazoTransactionResult.Fallback -> handler.failEmv(ReaderError(ReaderErrorType.FallbackRequired))
            GardazoTransactionResult.SelectAppFail -> handler.failEmv(ReaderError(ReaderErrorType.FallbackRequired))
            else -> handler.failEmv(ReaderError(ReaderErrorType.EmvError))
        }
    }
}
