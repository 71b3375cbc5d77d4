package com.ixvaza.tapOnPhoneSdk.utils.tlv

import com.ixvaza.tapOnPhoneSdk.utils.bytesToStringNoSpace
import xa.b_2
import xa.d_2

data class Track2Data(val cardNumber: String, val serviceCode: String?) {

    companion object {
        fun fromTrackTlv(tlv: d_2): Track2Data {
            // Only the two track 2 tags are accepted; any other tag throws.
            if (tlv.c() !in setOf(b_2.r, b_2.C1))
                throw IllegalArgumentException("${tlv.c()} is not track2 tag")

            // The card number is the text before the first "D"; the service code is the three
            // characters four places past it.
            val cardNumber = tlv.e().bytesToStringNoSpace().split("D")[0]
            var service = tlv.e().bytesToStringNoSpace().split("D")[1].substring(4, 7)
            return Track2Data(cardNumber, service)
        }
    }
}
