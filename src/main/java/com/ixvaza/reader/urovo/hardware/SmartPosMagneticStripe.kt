/*
 * Holds one magnetic-stripe read, turning each null input into an empty string. It derives a
 * masked PAN, the cardholder name from track 1, and flags looked up from single service-code
 * digits.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.utils.card.CardUtils

class SmartPosMagneticStripe(
    mPan: String?,
    mTrack1: String?,
    mTrack2: String?,
    mExpireDate: String?,
    mServiceCode: String?
) {
    val pan: String = mPan ?: ""
    val track1: String = mTrack1 ?: ""
    val track2: String = mTrack2 ?: ""
    val expireDate: String = mExpireDate ?: ""
    val serviceCode: String = mServiceCode ?: ""

    fun isValid(): Boolean {
        return getMaskedPan().isNullOrEmpty().not() &&
                serviceCode.isNullOrEmpty().not() &&
                track1.isNullOrEmpty().not() &&
                track2.isNullOrEmpty().not() &&
                getCardHolderName().isNullOrEmpty().not()
    }

    // Keeps the first 6 and last 4 digits, masking the rest.
    fun getMaskedPan(): String {
        // A 16-character PAN gives 6 digits, 6 asterisks and 4 digits. Below 10 characters it
        // returns empty, which makes isValid false.
        if (pan.length < 10) return ""
        return "${pan.substring(startIndex = 0, endIndex = 6)}${
            "*".repeat(n = pan.length - 10)
        }${pan.substring(startIndex = pan.length - 4)}"
    }

    fun getCardHolderName(): String {
        // "A^B^C" yields "B", the text between the first two carets. Without a caret there is one
        // element and the name is empty.
        val value = track1.split("^")
        if (value.size > 1) {
            return value[1]
        }

        return ""
    }

    /**
     * The third service-code character is looked up. A code shorter than three characters passes
     * null instead.
     */
    fun isOnlineAuth() = CardUtils.CARD.ServiceCode.getOnlineAuthorizationServiceCodes().contains(
        serviceCode.getOrNull(index = 2)
    )

    fun isPinCard() = CardUtils.CARD.ServiceCode.getPINServiceCodes().contains(
        serviceCode.getOrNull(index = 2)
    )

    /**
     * Only the first service-code character is checked here.
     */
    fun isChipCard() = CardUtils.CARD.ServiceCode.getEMVServiceCodes().contains(
            serviceCode.getOrNull(index = 0)
        )
}
