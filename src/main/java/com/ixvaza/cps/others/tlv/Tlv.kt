/*
 * View of one decoded tag-length-value element, giving its tag, length and value as hex and bytes,
 * plus child elements.
 */
package com.ixvaza.cps.others.tlv

interface Tlv {
    val tagBytes: ByteArray

    val tlvBytes: ByteArray

    val valueHex: String

    var valueBytes: ByteArray

    val hexTag: String

    val decodedValue: String

    val length: Int

    val hexLength: String

    val rawEncodedLengthBytes: Int

    val hexTlv: String

    val kids: List<Tlv>
}
