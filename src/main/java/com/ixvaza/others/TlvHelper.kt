/*
 * Builds and parses TLV elements as hex strings: each builder joins tag, encoded length and value
 * hex, then reparses the result through getTlvs so every output is a decoded TlvDecoderWrapper.
 * Overloads returning a single Tlv take the first decoded element, and first() throws if decoding
 * yields none. getTlvListAsString and encodeLength share the same short and long length forms.
 */
package com.ixvaza.others

import tlvdecode.TlvDecoder
import tlv2.HexUtil
import tlv2.TlvTag2 as TlvTag

object TlvHelper {

    fun buildTlv(
        tag: ByteArray,
        value: ByteArray,
    ): Tlv {
        return getTlvs(HexUtil.toHexString(tag) + encodeLength(value) + HexUtil.toHexString(value)).first()
    }

    fun buildTlv(
        tag: TlvTag,
        valueBytes: ByteArray,
    ): List<Tlv> {
        val length = encodeLength(valueBytes)
        val value = HexUtil.toHexString(valueBytes)
        return getTlvs("$tag$length$value")
    }

    fun buildTlv(
        tag: String,
        valueBytes: ByteArray,
    ): List<Tlv> {
        return getTlvs(tag + encodeLength(valueBytes) + HexUtil.toHexString(valueBytes))
    }

    fun buildTlv(
        tag: String,
        value: String,
    ): Tlv {
        // The string is encoded with Kotlin's default UTF-8 before hex conversion.
        return buildTlv(tag, value.toByteArray()).first()
    }

    fun buildTlv(
        tag: String,
        length: String,
        value: String,
    ): Tlv {
        // The length is used exactly as given and not checked against the value.
        return getTlvs(tag + length + value).first()
    }

    fun getTlvs(tlv: String): List<Tlv> {
        return TlvDecoder().decode(tlv, "EMV", "constructed").map { TlvDecoderWrapper(it) }
    }

    fun getTlvs(tlv: ByteArray): List<Tlv> {
        return TlvDecoder().decode(HexUtil.toHexString(tlv), "EMV", "constructed")
            .map { TlvDecoderWrapper(it) }
    }

    // Serializes the list back to hex, using the "81"/"82" long forms for lengths above 127
    fun List<Tlv>.getTlvListAsString(): String {
        var tagString = ""
        (0..this.lastIndex).forEach { listElement ->
            tagString += this[listElement].hexTag

            val decimalLengthOfField = this[listElement].length

            tagString += when {
                // For 300: 300 / 256 = 1 and 300 % 256 = 44, giving "82012c"; 200 gives "81c8".
                decimalLengthOfField > 127 -> {
                    if (decimalLengthOfField > 255) {
                        "82" + "%02x".format(decimalLengthOfField / 256) + "%02x".format(decimalLengthOfField % 256)
                    } else {
                        "81" + "%02x".format((decimalLengthOfField % 256))
                    }
                }

                else -> {
                    "%02x".format((decimalLengthOfField % 256))
                }
            }
            tagString += this[listElement].valueHex
        }
        return tagString
    }

    fun buildConstructedTlv(
        tag: String,
        vararg tlvs: Tlv
    ): List<Tlv> {
        var value = ""
        tlvs.forEach {
            value += it.hexTlv
        }
        return getTlvs(
            tag +
                encodeLength(ByteArray(value.length / 2)) +
                value
        )
    }

    // Two hex digits up to 127 bytes; longer values take the "81"/"82" long forms, as in
    // getTlvListAsString
    private fun encodeLength(valueBytes: ByteArray) =
        when {
            // For 300 bytes this yields "82012c", matching getTlvListAsString.
            valueBytes.size > 255 -> "82" + "%04x".format(valueBytes.size)
            valueBytes.size > 127 -> "81" + "%02x".format(valueBytes.size)
            else -> "%02x".format(valueBytes.size)
        }
}
