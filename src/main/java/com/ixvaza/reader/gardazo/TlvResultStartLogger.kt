/*
 * Entry of the TLV result chain: it only passes a TlvResultChildLogger with the same result and
 * list to withChild; the entries are written by TlvResultLogger two steps down.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult

internal class TlvResultStartLogger(
    private val result: GardazoTransactionResult,
    private val tlvs: List<Tlv>
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logTlvResultStart(logElement)

    fun logTlvResultStart(logElement: LogElement) {
        logElement.withChild(TlvResultChildLogger(result, tlvs))
    }
}
