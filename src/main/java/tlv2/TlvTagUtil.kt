/*
 * Tells whether a node's tag matches MultiByteTagMode's two-byte pattern.
 */
package tlv2

fun hasMultiByteTag(tlv: TlvNode): Boolean = MultiByteTagMode.isMultiByteTag(tlv.tag.bytes)
