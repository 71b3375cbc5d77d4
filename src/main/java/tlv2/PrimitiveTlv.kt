/*
 * Leaf TLV node: it holds raw value bytes, has no children, and prints as tag and hex.
 */
package tlv2

class PrimitiveTlv(
    tag: TlvTag2,
    override val value: ByteArray
) : TlvNode(tag) {
    override val children: List<TlvNode>
        get() = emptyList()

    override fun toString(): String {
        return "$tag: ${toHexString(value)}"
    }
}
