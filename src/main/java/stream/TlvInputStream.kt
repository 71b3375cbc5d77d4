package stream

import java.io.EOFException
import java.io.IOException
import java.io.InputStream

/**
 * Reads BER-TLV elements one part at a time: [readTag], then [readLength], then [readValue] for
 * that length.
 */
class TlvInputStream(private val input: InputStream) : InputStream() {

    private var lastLength = 0

    override fun read(): Int = input.read()

    override fun available(): Int = input.available()

    override fun close() = input.close()

    /** The tag bytes: one byte, or more when the low five bits are all set and while bit 8 is. */
    @Throws(IOException::class)
    fun readTag(): ByteArray {
        val first = readByte()
        val out = java.io.ByteArrayOutputStream()
        out.write(first)
        if ((first and 0x1F) == 0x1F) {
            var next: Int
            do {
                next = readByte()
                out.write(next)
            } while ((next and 0x80) == 0x80)
        }
        return out.toByteArray()
    }

    @Throws(IOException::class)
    fun readTagBytes(): ByteArray = readTag()

    @Throws(IOException::class)
    fun readLength(): Int {
        val first = readByte()
        lastLength = if (first < 0x80) {
            first
        } else {
            var length = 0
            repeat(first and 0x7F) { length = (length shl 8) or readByte() }
            length
        }
        return lastLength
    }

    /** The value of the element whose length was read last. */
    @Throws(IOException::class)
    fun readValue(): ByteArray {
        val value = ByteArray(lastLength)
        var read = 0
        while (read < lastLength) {
            val n = input.read(value, read, lastLength - read)
            if (n < 0) throw EOFException()
            read += n
        }
        return value
    }

    private fun readByte(): Int {
        val b = input.read()
        if (b < 0) throw EOFException()
        return b
    }
}
