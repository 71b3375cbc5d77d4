/*
 * Writes one TLV string through the sensitive-logging call under the Tlv label.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement

// It logs a sensitive TLV.
internal class TlvDetailLogger(
    private val tlv: String
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        op.logSensitive("Tlv:", tlv)
    }
}
