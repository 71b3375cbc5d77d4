/*
 * Middle link of the TLV result chain: receives the result and TLV list from TlvResultStartLogger
 * and passes both unchanged to TlvResultLogger through withLowerChild, writing nothing itself.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult

internal class TlvResultChildLogger(
    private val result: GardazoTransactionResult,
    private val tlvs: List<Tlv>
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logTlvResultChild(logElement)

    fun logTlvResultChild(logElement: LogElement) {
        logElement.withLowerChild(TlvResultLogger(result, tlvs))
    }
}
