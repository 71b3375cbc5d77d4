/*
 * Extensions, usable only with this object in scope, that render bytes as uppercase hex and decode
 * them as UTF-8.
 */
package com.ixvaza.cps.others.io

import kotlin.text.Charsets

object ByteArrayExt {
    fun ByteArray.asHexString(): String {
        val digits = "0123456789ABCDEF"
        val bufSize = this.size * 2
        val builder = StringBuilder(bufSize)
        for (b in this) {
            val octet = b.toInt()
            // Masking drops the sign extension from toInt: byte -1 masks to 0xF0, shifts to 15 and
            // prints as F.
            val firstIndex = ((octet and 0xF0).ushr(4))
            val secondIndex = octet and 0x0F
            builder.append(digits[firstIndex])
            builder.append(digits[secondIndex])
        }
        return builder.toString()
    }

    fun ByteArray.asAsciiString() = String(this, Charsets.UTF_8)
}
