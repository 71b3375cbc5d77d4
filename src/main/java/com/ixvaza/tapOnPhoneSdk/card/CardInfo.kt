package com.ixvaza.tapOnPhoneSdk.card

import java.io.Serializable

/**
 * What a card read tells about the card: holder, number (masked once processed) and service code.
 */
class CardInfo(
    cardHolderName: String?,
    val cardNumber: String,
    val serviceCode: String?,
) : Serializable {
    val cardHolder: String? = cardHolderName
}
