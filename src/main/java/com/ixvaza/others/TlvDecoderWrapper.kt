/*
 * Adapts a decoder's TlvNode to the Tlv interface, copying tag, length and value out of the node
 * at construction and wrapping its children on demand.
 */
package com.ixvaza.others

import tlvdecode.TlvNode
import com.ixvaza.cps.others.tlv.WrongTlvException

class TlvDecoderWrapper(private val decodedData: TlvNode) : Tlv {
    /**
     * Every field is read during construction, so a node lacking decoded data, a tag or TLV
     * content fails here with WrongTlvException.
     */
    override val decodedValue: String = decodedData.decodedData ?: throw WrongTlvException()
    private val tlvSource = decodedData.tlv
    override val hexTag: String = decodedData.tag?.hexValue!!.lowercase() ?: throw WrongTlvException()
    override val tagBytes: ByteArray = decodedData.tag?.bytes ?: throw WrongTlvException()
    override val length: Int = decodedData.tlv?.valueLength ?: throw WrongTlvException()
    /**
     * Unpadded hex, so a 5-byte value gives "5" and 200 gives "c8"; toString prints this form.
     */
    override val hexLength: String = Integer.toHexString(decodedData.tlv!!.valueLength)
    override val rawEncodedLengthBytes: Int = decodedData.tlv?.lengthFieldSize ?: throw WrongTlvException()
    override val valueHex: String = decodedData.tlv?.valueHex ?: throw WrongTlvException()
    /**
     * Reassigning this leaves valueHex, hexTlv and tlvBytes unchanged, since they were computed
     * once.
     */
    override var valueBytes: ByteArray = decodedData.tlv?.value ?: throw WrongTlvException()
    override val hexTlv: String = tlvSource!!.toHex()
    override val tlvBytes: ByteArray = tlvSource!!.toBinary()
    override val kids: List<TlvDecoderWrapper> by lazy {
        toWrappers(decodedData.children)
    }

    override fun toString(): String {
        return "tag=$hexTag, length=$hexLength, value=$valueHex "
    }

    private fun toWrappers(nodes: List<TlvNode>): List<TlvDecoderWrapper> {
        return nodes.map { TlvDecoderWrapper(it) }
    }

}
