package emv

import enums.TagDataFormat

/**
 * A tag known only by its definition (the kernels' tags that the EMV tag table lacks); equal to any
 * tag with the same bytes.
 */
class TagDefinition(
    val id: ByteArray,
    val format: TagDataFormat,
    override val name: String,
    val description: String,
) : EmvTag {
    override val tagBytes: ByteArray get() = id
    override val tagDataFormat: TagDataFormat get() = format

    override fun equals(other: Any?): Boolean = other is EmvTag && other.tagBytes.contentEquals(id)

    override fun hashCode(): Int = id.contentHashCode()
}
