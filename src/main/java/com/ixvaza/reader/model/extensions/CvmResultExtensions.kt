package com.ixvaza.reader.model.extensions

import com.ixvaza.cps.model.model.transaction.card.CvmResult

/**
 * Reads the CVM performed from the hex CVM Results (tag 9F34): its first byte, without the
 * "apply next rule" bit. Throws IllegalStateException when the value is not hex.
 */
fun String.asCvmResult(): CvmResult {
    check(length >= 2 && all { it.isDigit() || it.uppercaseChar() in 'A'..'F' }) { "Malformed CVM result: $this" }
    return when (substring(0, 2).toInt(16) and 0x3F) {
        0x1F -> CvmResult.NO_CVM
        0x1E -> CvmResult.SIGNATURE
        0x01, 0x02, 0x03, 0x04, 0x05 -> CvmResult.PIN
        else -> CvmResult.UNKNOWN
    }
}
