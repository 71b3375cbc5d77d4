package com.ixvaza.cps.utils.conversion

/**
 * Conversions between text and the byte arrays that card readers take and give.
 */
object ByteUtil {

    /** Upper-case hexadecimal, two digits a byte; null gives an empty string. */
    @JvmStatic
    fun bytes2HexString(bytes: ByteArray?): String =
        bytes?.joinToString("") { String.format("%02X", it.toInt() and 0xFF) } ?: ""

    /** The text's bytes (UTF-8) in upper-case hexadecimal. */
    @JvmStatic
    fun str2HexStr(text: String): String = bytes2HexString(text.toByteArray(Charsets.UTF_8))

    /** The text's bytes (UTF-8). */
    @JvmStatic
    fun toBytes(text: String): ByteArray = text.toByteArray(Charsets.UTF_8)

    /** The bytes read as UTF-8 text. */
    @JvmStatic
    fun fromBytes(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
}
