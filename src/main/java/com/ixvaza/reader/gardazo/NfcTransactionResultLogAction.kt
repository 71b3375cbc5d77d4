/*
 * Middle link of the NFC transaction logging chain: writes nothing itself and passes the result
 * and TLV list unchanged to withLowerChild as an NfcTlvListLogAction.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult

internal class NfcTransactionResultLogAction(
    private val result: GardazoTransactionResult,
    private val tlvList: List<Tlv>?
) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) = logNfcTransactionResult(logElement)

    private fun logNfcTransactionResult(logElement: LogElement) {
        logElement.withLowerChild(NfcTlvListLogAction(result, tlvList))
    }
}
