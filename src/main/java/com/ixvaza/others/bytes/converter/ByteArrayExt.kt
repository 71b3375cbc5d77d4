/*
 * Converts between raw bytes and hex text. It covers uppercase hex encoding in two ways, decoding
 * ASCII hex-digit bytes into packed bytes, and checking that a string is non-empty, even-length
 * hex.
 */
package com.ixvaza.others.bytes.converter

fun ByteArray.toHexString(): String =
    joinToString("") { "%02x".format(it) }.uppercase()


/**
 * Writes the digit's value, 0 to 15, into bs[0] instead of returning it; any other byte throws
 * IllegalStateException.
 */
private fun decodeHexDigit(b: Byte, bs: ByteArray) {
    when (b) {
        in 48..57 -> bs[0] = (b - 48).toByte() // Digit
        in 65..70 -> bs[0] = (b - 65 + 10).toByte() // Uppercase letter
        in 97..102 -> bs[0] = (b - 97 + 10).toByte() // Lowercase letter
        else -> {
            // not a hex digit
            error("ByteArray is not ASCII")
        }
    }
}

fun ByteArray.transformASCIItoHex(): ByteArray {
    val result = ByteArray(size / 2)
    val byteOfLower = ByteArray(1)
    for (i in 0..lastIndex step 2) {
        decodeHexDigit(this[i], byteOfLower)
        // For the bytes "4A", '4' gives 4, which is shifted to 64; then 'A' gives 10, and 64 or 10
        // stores 0x4A.
        val highByte = (byteOfLower[0].toInt() shl 4).toByte()
        decodeHexDigit(this[i + 1], byteOfLower)
        val lowByte = byteOfLower[0]
        // bit-operation only with numbers, not bytes.
        result[i / 2] = (highByte.toInt() or lowByte.toInt()).toByte()
    }
    byteOfLower[0] = 0
    return result
}

fun ByteArray.asHexString(): String {
    val result = StringBuilder(size * 2)

    forEach {
        val octet = it.toInt()
        // Infix calls group left to right, so this is (octet and 0xF0) ushr 4; the mask drops sign
        // extension, so byte -1 yields index 15.
        val firstIndex = octet and 0xF0 ushr 4
        val secondIndex = octet and 0x0F

        result.append("0123456789ABCDEF"[firstIndex])
        result.append("0123456789ABCDEF"[secondIndex])
    }

    return result.toString()
}

fun String.isHexFormatted(): Boolean {
    val regex = "^[0-9a-fA-F]+$".toRegex()
    return (this.length % 2 == 0) && regex.matches(this)
}
