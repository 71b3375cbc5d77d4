/*
 * Parses a track 2 TLV into a card number and a service code by splitting its hex text at the D
 * separator.
 */
package com.ixvaza.tapOnPhoneSdk.utils.tlv

import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import emv.EmvTags
import emv.Tlv2

data class Track2Data(val cardNumber: String, val serviceCode: String?) {

    companion object {
        fun fromTrackTlv(tlv: Tlv2): Track2Data {
            if (tlv.tag !in setOf(EmvTags.TRACK_2_EQV_DATA, EmvTags.TRACK2_DATA))
                throw IllegalArgumentException("${tlv.tag} is not track2 tag")

            val cardNumber = tlv.valueBytes.bytesToStringNoSpace().split("D")[0]
            // Skips the four digits after the separator and takes the next three as the service
            // code. Throws if D is absent or the text is too short.
            var service = tlv.valueBytes.bytesToStringNoSpace().split("D")[1].substring(4, 7)
            return Track2Data(cardNumber, service)
        }
    }
}
