package tlv2

/**
 * Hex text helpers of the readers and the TLV helpers.
 */
object HexUtil {
    fun toHexString(bytes: ByteArray): String = ISOUtil.hexString(bytes)

    /** Each pair of hex digits is one character; a pair that is not hex throws NumberFormatException. */
    fun hexStringToAsciiString(hex: String): String =
        hex.chunked(2).map { it.toInt(16).toChar() }.joinToString("")
}
