package tlv2

import java.io.ByteArrayOutputStream

/**
 * An element whose value is the encoding of the elements it holds.
 */
class ConstructedTlv(
    tag: TlvTag2,
    override val children: List<TlvNode>
) : TlvNode(tag) {
    override val value: ByteArray
        get() {
            val out = ByteArrayOutputStream()
            children.forEach { out.write(it.toBinary()) }
            return out.toByteArray()
        }

    override fun toString(): String {
        return "$tag: $children"
    }
}
