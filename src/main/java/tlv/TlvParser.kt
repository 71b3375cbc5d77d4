package tlv

/**
 * Reads a hex string of BER-TLV elements (such as field 55 or the tags a reader returns) into
 * the list of its top-level elements, in order. Constructed elements are kept whole: their value
 * is the hex of the elements they hold.
 */
object TlvParser {

    /**
     * Null or empty text gives an empty list. Text that ends inside an element throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun builderTlvList(hex: String?): List<TLV> {
        val tlvs = ArrayList<TLV>()
        if (hex.isNullOrEmpty()) return tlvs
        var position = 0
        while (position < hex.length) {
            val tagEnd = tagEnd(hex, position)
            val tag = hex.substring(position, tagEnd)
            var lengthEnd = tagEnd + 2
            var length = byteAt(hex, tagEnd)
            if (length and 0x80 != 0) {
                // Long form: the low bits count the length bytes that follow, 81 C8 is 200.
                val count = length and 0x7F
                length = 0
                for (i in 0 until count) {
                    length = (length shl 8) or byteAt(hex, lengthEnd)
                    lengthEnd += 2
                }
            }
            val valueEnd = lengthEnd + length * 2
            require(valueEnd <= hex.length) { "TLV $tag longer than the data: $length bytes" }
            tlvs += TLV(tag, length, hex.substring(lengthEnd, valueEnd))
            position = valueEnd
        }
        return tlvs
    }

    /**
     * A first byte whose low five bits are all set starts a multi-byte tag; each following byte
     * with its top bit set adds one more, so 9F02 is two bytes and DF8173 three.
     */
    private fun tagEnd(hex: String, start: Int): Int {
        var end = start + 2
        if (byteAt(hex, start) and 0x1F == 0x1F) {
            while (byteAt(hex, end) and 0x80 == 0x80) end += 2
            end += 2
        }
        return end
    }

    private fun byteAt(hex: String, index: Int): Int {
        require(index + 2 <= hex.length) { "TLV data ends at $index" }
        return hex.substring(index, index + 2).toInt(16)
    }
}
