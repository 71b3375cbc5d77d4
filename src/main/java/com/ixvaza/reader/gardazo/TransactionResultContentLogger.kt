/*
 * Sends the transaction result and its optional TLV list to sensitive logging as two labeled
 * entries, result first.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult

// Logs the transaction result data and the TLV list.
internal class TransactionResultContentLogger(
    private val result: GardazoTransactionResult,
    private val tlvs: List<Tlv>?
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        op.logSensitive("Result:", result)
        // The list may be null; it is handed over unchecked.
        op.logSensitive("TlvList:", tlvs)
    }
}
