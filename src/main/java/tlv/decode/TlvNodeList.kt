/*
 * Extensions that delegate to TlvNode's companion searches; those searches recurse back through
 * findAllForTag and findAllForValue.
 */
package tlv.decode

import tlv2.TlvNode2
import tlv2.TlvTag2

fun List<TlvNode>.findForTag(tag: TlvTag2): TlvNode? {
    return TlvNode.findFirstByTag(tag, this)
}

fun List<TlvNode>.findTlvForTag(tag: TlvTag2): TlvNode2? {
    return TlvNode.collectByTag(tag, this).firstOrNull()?.tlv
}

/**
 * Null when nothing matches or when the first match has no tlv, as with nodes built by fromTag.
 */
fun List<TlvNode>.findValueForTag(tag: TlvTag2) : String? {
    return TlvNode.collectByTag(tag, this).firstOrNull()?.tlv?.valueHex
}

fun List<TlvNode>.findAllForTag(tag: TlvTag2): List<TlvNode> {
    return TlvNode.collectByTag(tag, this)
}

fun List<TlvNode>.findAllForValue(value: String): List<TlvNode> {
    return TlvNode.collectByValue(value, this)
}
