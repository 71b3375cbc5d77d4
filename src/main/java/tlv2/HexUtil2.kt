/*
 * Hex conversion helpers for the TLV classes; each delegates to ISOUtil.
 */
package tlv2

fun decodeHex(s: String): ByteArray = ISOUtil.hexToBytes(s)
fun byteToHex(b: Byte): String = ISOUtil.hexString(b)
fun toHexString(bytes: ByteArray): String = ISOUtil.hexString(bytes)
