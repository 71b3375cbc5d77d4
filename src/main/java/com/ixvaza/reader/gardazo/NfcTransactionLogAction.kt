/*
 * Top of a three-step chain: it passes the result and TLV list to withChild as an
 * NfcTransactionResultLogAction, which forwards them to NfcTlvListLogAction.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult

internal class NfcTransactionLogAction(
    private val result: GardazoTransactionResult,
    private val tlvList: List<Tlv>?
) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) = logNfcTransaction(logElement)

    private fun logNfcTransaction(logElement: LogElement) {
        logElement.withChild(NfcTransactionResultLogAction(result, tlvList))
    }
}
