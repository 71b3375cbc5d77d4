package emv

/**
 * One EMV tag: its identifier bytes and its name. Two tags are the same tag when their bytes are.
 */
interface EmvTag {
    val tagBytes: ByteArray
    val name: String
    val tagDataFormat: enums.TagDataFormat get() = enums.TagDataFormat.BINARY

    /** Bit 6 of the first byte marks a constructed tag, whose value holds other TLVs. */
    val isConstructed: Boolean get() = tagBytes.isNotEmpty() && (tagBytes[0].toInt() and 0x20) != 0
}

/**
 * The plain [EmvTag] of the tag tables; equality and hash follow the tag bytes.
 */
class TagImpl(
    override val tagBytes: ByteArray,
    override val name: String,
    override val tagDataFormat: enums.TagDataFormat = enums.TagDataFormat.BINARY,
) : EmvTag {

    constructor(hex: String, name: String, format: enums.TagDataFormat = enums.TagDataFormat.BINARY) :
        this(tlv.BytesUtils.fromString(hex), name, format)

    override fun equals(other: Any?): Boolean = other is EmvTag && other.tagBytes.contentEquals(tagBytes)

    override fun hashCode(): Int = tagBytes.contentHashCode()

    override fun toString(): String = "${tlv.BytesUtils.bytesToStringNoSpace(tagBytes)} $name"
}
