/*
 * Adapts a decoder TlvNode to the Tlv interface by copying its tag, length, value and encoded
 * forms into properties when the wrapper is constructed. Construction fails with WrongTlvException
 * when the node lacks decoded data, tag bytes, length, length-field size or value.
 */
package com.ixvaza.cps.others.tlv

import tlvdecode.TlvNode

class TlvDecoderWrapper(private val decodedData: TlvNode) : Tlv {

    override val decodedValue = decodedData.decodedData ?: throw WrongTlvException()
    private val encoded = decodedData.tlv
    override val hexTag: String = decodedData.tag?.hexValue!!.lowercase()
    override val tagBytes = decodedData.tag?.bytes ?: throw WrongTlvException()
    override val length: Int = decodedData.tlv?.valueLength ?: throw WrongTlvException()
    override val hexLength : String = Integer.toHexString(decodedData.tlv!!.valueLength)
    override val rawEncodedLengthBytes: Int = decodedData.tlv?.lengthFieldSize ?: throw WrongTlvException()
    override val valueHex: String = decodedData.tlv?.valueHex ?: throw WrongTlvException()
    override var valueBytes = decodedData.tlv?.value ?: throw WrongTlvException()
    override val hexTlv = encoded!!.toHex()
    override val tlvBytes = encoded!!.toBinary()

    private fun toWrappers(decodedData: List<TlvNode>) =
        decodedData.map { TlvDecoderWrapper(it) }

    /**
     * Children are wrapped only on first access, so a malformed child throws then, not when its
     * parent is built.
     */
    override val kids by lazy { toWrappers(decodedData.children) }

    override fun toString(): String {
        return "tag=$hexTag, length=$hexLength, value=$valueHex "
    }

}
