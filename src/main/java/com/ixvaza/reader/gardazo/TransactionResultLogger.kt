package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult

// Logs the transaction result and TLV list in a lower child element.
internal class TransactionResultLogger(
    private val result: GardazoTransactionResult,
    private val tlvs: List<Tlv>?
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Both values are handed on unchanged. The nested content logger does the actual sensitive
        // logging.
        op.withLowerChild(TransactionResultContentLogger(result, tlvs))
    }
}
