/*
 * Builds and parses tag-length-value data held as hex strings. Each builder joins tag, length
 * field and value into one hex string and passes it to getTlvs, which decodes it and wraps each
 * top-level node in TlvDecoderWrapper. Results are therefore read back from the encoding, not
 * assembled directly.
 */
package com.ixvaza.cps.others.tlv

import tlv2.HexUtil
import tlv2.TlvTag2 as TlvTag
import tlvdecode.TlvDecoder

object TlvHelper {

    // Length field (short or long form) for a value of this size
    private fun ByteArray.hexL(): String {
        val length = this.size
        return if (length <= 0x7f) String.format("%02x", length) else {
            // Values up to 127 bytes take one length byte, 128 to 255 take 81 plus one byte, and
            // larger values take 82 plus two bytes; for example, 300 bytes gives 82012c.
            if (length > 0xFF) "82" + String.format("%04x", length) else "81" + String.format("%02x", length)
        }
    }

    fun buildConstructedTlv(tag: String, vararg tlvs: Tlv): List<Tlv> {
        val kids = StringBuilder()
        tlvs.forEach { tlv -> kids.append(tlv.hexTlv) }

        // The empty array only carries the children's byte count into hexL: 20 hex characters of
        // children make 10 bytes, so the length is 0a.
        val counterParamHexLength = ByteArray(kids.length / 2).hexL()
        return getTlvs("$tag$counterParamHexLength$kids")
    }

    /**
     * The text is encoded as UTF-8 bytes before it is wrapped.
     */
    fun buildTlv(tag: String, value: String): Tlv =
        buildTlv(tag, value.toByteArray(Charsets.UTF_8)).first()

    /**
     * The caller supplies the length hex as is; it is not checked against the value here.
     */
    fun buildTlv(tag: String, length: String, value: String): Tlv =
        getTlvs("$tag$length$value").first()

    fun buildTlv(tag: ByteArray, value: ByteArray): Tlv =
        getTlvs("${HexUtil.toHexString(tag)}${value.hexL()}${HexUtil.toHexString(value)}")
            .first()

    fun buildTlv(tag: String, valueBytes: ByteArray): List<Tlv> =
        getTlvs("$tag${valueBytes.hexL()}${HexUtil.toHexString(valueBytes)}")

    fun buildTlv(tag: TlvTag, valueBytes: ByteArray): List<Tlv> =
        getTlvs("$tag${valueBytes.hexL()}${HexUtil.toHexString(valueBytes)}")

    fun List<Tlv>.getTlvListAsString(): String {
        var tlvsAsHex = ""

        for (i in this.indices) {
            var tagWithLength = this[i].hexTag
            val length = this[i].length
            // Rebuilds each element's length field from its decoded length, using the same scheme
            // as hexL: 200 gives 81c8.
            if (length > 0x7f) {
                // 82XXXX
                if (length > 0xFF) {
                    tagWithLength += "82" + String.format("%02x", length / 0x100) + String.format(
                        "%02x",
                        length % 0x100
                    )
                } else {
                    // 81XX
                    tagWithLength += "81" + String.format("%02x", length % 0x100)
                }
            } else {
                // XX
                tagWithLength += String.format("%02x", length % 0x100)
            }
            tlvsAsHex += "$tagWithLength${this[i].valueHex}"
        }

        return tlvsAsHex
    }

    fun getTlvs(tlv: String): List<Tlv> =
        TlvDecoder()
            .decode(
                tlv,
                "EMV",
                "constructed"
            ).map { TlvDecoderWrapper(it) }

    fun getTlvs(tlv: ByteArray): List<Tlv> =
        TlvDecoder()
            .decode(
                HexUtil.toHexString(tlv),
                "EMV",
                "constructed"
            ).map { TlvDecoderWrapper(it) }

}
