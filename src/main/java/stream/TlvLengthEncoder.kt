package stream

/**
 * BER length encoding: one byte below 0x80, else 0x80 plus the count of length bytes, then the
 * length big-endian.
 */
object TlvLengthEncoder {
    @JvmStatic
    fun encode(length: Int): ByteArray {
        if (length < 0x80) return byteArrayOf(length.toByte())
        var count = 0
        var rest = length
        while (rest > 0) {
            rest = rest shr 8
            count++
        }
        return ByteArray(count + 1) { i ->
            if (i == 0) (0x80 or count).toByte() else (length shr ((count - i) * 8)).toByte()
        }
    }
}
