/*
 * Helpers for turning raw bytes into text.
 */
package com.ixvaza.others.io

object ByteArrayExt {

    fun ByteArray.asAsciiString(): String {
        return String(this, Charsets.US_ASCII)
    }

    fun ByteArray.asHexString(): String {
        val result = StringBuilder(size * 2) // Each byte has two hex characters (nibbles)
        forEach { byte ->
            val i: Int = byte.toInt()
            // Shifting and then masking keeps each nibble in 0..15, even for negative bytes: byte
            // -1 gives i = -1, so both nibbles are 15 and the output is "FF".
            result.append("0123456789ABCDEF"[i shr 4 and 0x0f]).append("0123456789ABCDEF"[i and 0x0f])
        }
        return result.toString()
    }
}
