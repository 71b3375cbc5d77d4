package app.payment.hex

import tlv2.HexUtil

object HexConverter {
    /**
     * Decodes a hex string of tag value bytes into its text.
     */
    fun hexToAscii(hex: String): String = HexUtil.hexStringToAsciiString(hex)
}
