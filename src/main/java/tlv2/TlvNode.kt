/*
 * Models a TLV node that can be encoded to bytes and decoded from them. Encoding writes the tag
 * bytes, then the length field from encodeLength, then the value, and the size properties
 * recompute those same pieces. Decoding goes through the Factory companion. parseList and
 * parseSingle wrap the input in a ByteBuffer. parseAll then repeatedly reads a tag via
 * TlvTag2.parse, a length via readLength and the value bytes, recursing into constructed tags.
 * Subclasses such as PrimitiveTlv supply value and children.
 */
package tlv2

import io.github.binaryfoo.tlv.TlvParseException
import java.nio.ByteBuffer

abstract class TlvNode(val tag: TlvTag2) {

    abstract val value: ByteArray
    abstract val children: List<TlvNode>

    /**
     * Short form: sizes up to 0x7F take one byte that holds the size. Long form: 0x80 OR the count
     * of following bytes, then the size big-endian. For example, 200 bytes encode as 81 C8 and 300
     * bytes as 82 01 2C.
     */
    private fun encodeLength(value: ByteArray?): ByteArray {
        if (value == null) return byteArrayOf(0)
        return if (value.size <= 0x7F) {
            byteArrayOf(value.size.toByte())
        } else {
            // Counts the bytes needed for the length; lengths that need four or more bytes are rejected.
            var byteCount = 1
            var limit = 256
            while (value.size >= limit) {
                byteCount++
                limit = limit shl 8
                // After 256, 65536 and 16777216, the next shift overflows Int to 0, so sizes of
                // 16777216 or more end here.
                if (limit == 0) throw IllegalArgumentException()
            }
            val length = ByteArray(byteCount + 1)
            length[0] = (0x80 or byteCount).toByte()
            for (i in 1 until length.size) {
                // The array is filled from the end backwards: i = 1 writes the lowest byte, so the
                // size ends up big-endian after the prefix byte.
                length[length.size - i] = (value.size shr 8 * (i - 1) and 0xFF).toByte()
            }
            length
        }
    }

    val valueLength: Int
        get() = value.size

    /**
     * Runs encodeLength again on every read.
     */
    val lengthFieldSize: Int
        get() = encodeLength(value).size

    val encodedSize: Int
        get() = tag.bytes.size + lengthFieldSize + valueLength

    val valueHex: String
        get() = toHexString(value)

    fun toBinary(): ByteArray {
        val value = value
        val tagBytes = this.tag.bytes
        val lengthBytes = encodeLength(value)
        val byteBuffer = ByteBuffer.allocate(tagBytes.size + lengthBytes.size + value.size)
        byteBuffer.put(tagBytes.toByteArray())
        byteBuffer.put(lengthBytes)
        byteBuffer.put(value)
        byteBuffer.flip()
        // The allocation is exactly the size written, so the whole backing array is the encoding
        // and flip does not change what is returned.
        return byteBuffer.array()
    }

    fun toHex(): String = toHexString(toBinary())


    /**
     * Decodes binary TLV representation into useful structured objects.
     */
    companion object Factory {
        /**
         * The top bit is set in the first length byte to denote that it is the number
         * of bytes used to represent the value rather than the actual length of the value.
         *
         * @return bytes used to encode length or null if this byte contains the actual full length
         */
        private fun readLengthOfLength(firstByteValue: Int): Int? {
            val lengthOfLength = firstByteValue and 0x7F
            // A clear top bit, or a count above 5, yields null and the byte is then read as the
            // length itself. So 0x82 means two length bytes follow, while 0x86 is taken as length
            // 134.
            return if ((firstByteValue and 0x80) == 0x80 && lengthOfLength <= 5) {
                lengthOfLength
            } else null
        }

        // A lone 0x00 tag is skipped by parseAll without a length being read, so zero bytes
        // between nodes act as filler.
        private fun isEndOfContent(tag: TlvTag2): Boolean = tag.bytes.size == 1 && tag.bytes[0] == 0x00.toByte()

        private fun readLength(data: ByteBuffer): Int {
            val firstLengthByte = data.get()
            val bytesUsedForLength = readLengthOfLength(firstLengthByte.toInt())

            if (bytesUsedForLength == null) {
                // Masking undoes sign extension, keeping the length in 0..255.
                return firstLengthByte.toInt().and(0xFF)
            }

            var length = 0
            var read = 1
            // No length bytes follow, so the length stays 0.
            if (bytesUsedForLength < 1) return length
            // Accumulates the bytes big-endian, multiplying by 256 after every byte except the
            // last. For example, 82 01 2C gives 1, then 256, then 300.
            while (read in 1..bytesUsedForLength && data.hasRemaining()) {
                val b = data.get().toInt().and(0xFF)
                length += b
                if (read != bytesUsedForLength) length *= 256
                // Rejects a total that Int overflow has driven negative, which five length bytes
                // can reach.
                if (length < 0) {
                    throw IllegalArgumentException("Bad length: $length < 0. Read $read$bytesUsedForLength${byteToHex(firstLengthByte)}) bytes used to encode length of TLV.")
                }
                if (read == bytesUsedForLength) return length
                read++
            }

            // Reached only when the buffer ran out before all the announced length bytes were
            // read.
            throw IllegalArgumentException("Bad length: expected to read $bytesUsedForLength${byteToHex(firstLengthByte)}) bytes. Only have ${read - 1}.")
        }

        private fun parseAll(data: ByteBuffer, parseConstructedTags: Boolean, recognitionMode: TagRecognitionMode): List<TlvNode> {
            val parsed = mutableListOf<TlvNode>()
            while (data.hasRemaining()) {
                // Tag parsing sits outside the try, so its exceptions are not wrapped in
                // TlvParseException.
                val tag = TlvTag2.parse(data, recognitionMode)
                if (isEndOfContent(tag)) continue
                try {
                    val length = readLength(data)
                    val valueBytes = readValueBytes(data, length)
                    if (tag.isConstructed && parseConstructedTags) {
                        // The value is parsed recursively, always with constructed parsing on and
                        // the same recognition mode. Any failure inside falls back to keeping the
                        // raw bytes as a primitive node.
                        try {
                            parsed.add(constructed(tag, parseList(valueBytes, true, recognitionMode)))
                        } catch (ignored: Exception) {
                            parsed.add(primitive(tag, valueBytes))
                        }
                    } else {
                        parsed.add(primitive(tag, valueBytes))
                    }
                } catch (e: Exception) {
                    // Failures while reading the length or value are rethrown with the nodes
                    // parsed so far attached.
                    throw TlvParseException(parsed, "Failed parsing TLV with tag $tag: ${e.message}", e)
                }
            }
            return parsed
        }

        private fun readValueBytes(data: ByteBuffer, length: Int): ByteArray {
            // A length larger than what remains is not an error: the value is cut down to the
            // remaining bytes.
            val readLength = Math.min(length, data.remaining())
            val valueBytes = ByteArray(readLength)
            data.get(valueBytes)
            return valueBytes
        }

        fun constructed(tag: TlvTag2, value: List<TlvNode>): TlvNode =
            ConstructedTlv(tag, value)

        fun primitive(tag: TlvTag2, value: ByteArray): TlvNode =
            PrimitiveTlv(tag, value)

        fun parseSingle(data: ByteArray): TlvNode {
            val byteBuffer = ByteBuffer.wrap(data)
            // Always uses SingleBitTagMode and keeps only the first node. Empty input gives an
            // empty list, so indexing it throws.
            return parseAll(byteBuffer, true, SingleBitTagMode)[0]
        }

        fun parseList(data: ByteArray, parseConstructedTags: Boolean, recognitionMode: TagRecognitionMode): List<TlvNode> {
            val byteBuffer = ByteBuffer.wrap(data)
            return parseAll(byteBuffer, parseConstructedTags, recognitionMode)
        }
    }

}
