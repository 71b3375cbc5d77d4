package emv

import stream.TlvLengthEncoder
import tlv.BytesUtils

/**
 * One BER-TLV element: the tag, the value length, the length as it was encoded and the value.
 */
class Tlv2(
    val emvTag: EmvTag,
    length: Int,
    lengthBytes: ByteArray,
    value: ByteArray,
) {
    constructor(emvTag: EmvTag, value: ByteArray) :
        this(emvTag, value.size, TlvLengthEncoder.encode(value.size), value)

    val tag: EmvTag get() = emvTag

    val tagBytes: ByteArray get() = emvTag.tagBytes

    var length: Int = length
        private set

    var lengthBytes: ByteArray = lengthBytes
        private set

    var value: ByteArray = value
        private set

    val valueBytes: ByteArray get() = value

    fun setValueBytes(bytes: ByteArray) {
        if (bytes.size != length) {
            length = bytes.size
            lengthBytes = TlvLengthEncoder.encode(bytes.size)
        }
        value = bytes
    }

    fun length(): Int = length

    /** The whole element: tag, length and value bytes. */
    fun toBytes(): ByteArray = tagBytes + lengthBytes + value

    override fun toString(): String =
        "${BytesUtils.bytesToStringNoSpace(tagBytes)} (${emvTag.name}) ${BytesUtils.bytesToStringNoSpace(value)}"
}

/** The element type under the name the TLV readers of the tlv package give it. */
typealias Tlv = Tlv2
