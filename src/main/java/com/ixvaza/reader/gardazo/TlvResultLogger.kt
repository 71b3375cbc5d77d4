/*
 * Writes two entries in order: the transaction result under "Result:" through plain log, then the
 * TLV list under "TlvList" through logSensitive.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult

internal class TlvResultLogger(
    private val result: GardazoTransactionResult,
    private val tlvs: List<Tlv>
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logTlvResult(logElement)

    fun logTlvResult(logElement: LogElement) {
        logElement.log("Result:", result)
        logElement.logSensitive("TlvList", tlvs)
    }
}
