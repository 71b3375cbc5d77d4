package tlv2

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * The tag of a BER-TLV element, as the bytes it was read from.
 */
class TlvTag2(val bytes: List<Byte>) {

    /** Bit 6 of the first byte marks a constructed element, one whose value holds elements. */
    val isConstructed: Boolean
        get() = bytes[0].toInt() and 0x20 == 0x20

    override fun equals(other: Any?): Boolean = other is TlvTag2 && bytes == other.bytes

    override fun hashCode(): Int = bytes.hashCode()

    override fun toString(): String = toHexString(bytes.toByteArray())

    companion object {
        fun fromHex(hex: String): TlvTag2 = TlvTag2(decodeHex(hex).toList())

        /**
         * A first byte whose low five bits are all set is followed by more tag bytes, for as long
         * as the recognition mode says the tag goes on.
         */
        fun parse(data: ByteBuffer, recognitionMode: TagRecognitionMode): TlvTag2 {
            val all = ByteArrayOutputStream()
            var current = data.get()
            all.write(current.toInt())
            if (current.toInt() and 0x1F == 0x1F) {
                do {
                    current = data.get()
                    all.write(current.toInt())
                } while (recognitionMode.continuesTag(current, all))
            }
            return TlvTag2(all.toByteArray().toList())
        }
    }
}
