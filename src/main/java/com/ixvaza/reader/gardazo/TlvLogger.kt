package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// It calls the TLV detail logger.
internal class TlvLogger(
    private val tlv: String
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Adds no line at this level. Only the nested detail is written.
        op.withLowerChild(TlvDetailLogger(tlv))
    }
}
