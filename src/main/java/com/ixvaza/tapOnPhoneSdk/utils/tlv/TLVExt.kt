/*
 * Helpers that move between BerTlv items and Tlv2 EMV records. They concatenate hex encodings,
 * find an item by comparing the hex of its tag bytes, and re-encode a Tlv2 as BER-TLV hex made of
 * tag, length and value. Lengths below 0x80 take a single byte; longer ones use the long form,
 * whose first byte gives the count of length bytes that follow.
 */
package com.ixvaza.tapOnPhoneSdk.utils.tlv

import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import com.sylatix.terminalsdk.iso8825.BerTlv
import com.sylatix.terminalsdk.utility.ByteArrayWrapper
import emv.EmvTag
import emv.Tlv2

fun List<BerTlv>.berTlvListToString(): String {
    return this.fold("") { acc, tlvItem ->
        acc + tlvItem.toHexString()
    }
}

fun BerTlv.berTlvValueToString(): String {
    // The cast throws ClassCastException when the value is not a ByteArrayWrapper, and the bytes
    // are decoded with the platform default charset.
    val value = this.value as ByteArrayWrapper
    return String(value.bytes)
}

fun List<BerTlv>.findTag(tag: EmvTag): BerTlv? {
    // Tags are byte arrays, so they are compared by their hex text rather than by reference.
    return this.find { it.tag.bytesToStringNoSpace() == tag.tagBytes.bytesToStringNoSpace() }
}

fun BerTlv.toTLV(tag: EmvTag): Tlv2 {
    return Tlv2(tag, (this.value as ByteArrayWrapper).bytes)
}

fun List<Tlv2>.toTlvListString(): String {
    return this.fold("") { acc, tlvItem ->
        acc + tlvItem.toTlvString()
    }
}

fun Tlv2.toTlvString(): String {
    var string = ""
    string += this.tag.tagBytes.bytesToStringNoSpace()
    val len = this.length
    if (len < 0x80) {
        string += byteArrayOf(len.toByte()).bytesToStringNoSpace()
    } else {
        // Long form: 0x80 | number of length bytes, followed by the length bytes
        var tempLen = len
        val lenOfLen: Int? = run {
            var count = 0
            while (tempLen > 0) {
                tempLen /= 256
                count++
            }
            0x80 or count
        }
        string += lenOfLen!!.toByte().bytesToStringNoSpace()
        var tmpLength = len
        var counter = 0
        while (tmpLength > 0) {
            tmpLength /= 256
            counter++
        }
        var resultArray = ByteArray(counter)
        for (j in 0..resultArray.size - 1) {
            // Bytes are written most significant first; for example, length 300 (0x012C) is
            // encoded as 82 01 2C.
            resultArray[j] = (len shr (counter - 1 - j) * 8).toByte();
        }
        string += resultArray.bytesToStringNoSpace()
    }
    string += this.valueBytes.bytesToStringNoSpace()
    return string
}
