/*
 * Describes one decoded tag-length-value element in hex and byte form, with its nested child
 * elements.
 */
package com.ixvaza.others

interface Tlv {
    val hexLength: String
    val hexTag: String
    val hexTlv: String
    val length: Int
    val rawEncodedLengthBytes: Int
    val tagBytes: ByteArray
    val tlvBytes: ByteArray
    var valueBytes: ByteArray
    val valueHex: String
    val decodedValue: String
    val kids: List<Tlv>
}
