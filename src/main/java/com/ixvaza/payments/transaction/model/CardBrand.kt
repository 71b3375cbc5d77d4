/*
 * Wraps a brand string and maps it to and from the reader's SupportedCardBrand.
 */
package com.ixvaza.payments.transaction.model

import com.ixvaza.reader.model.card.SupportedCardBrand
import java.io.Serializable

data class CardBrand(val brand: String) : Serializable {
    /**
     * Matching ignores case, so "visa" gives VISA and "Master" gives MASTERCARD; any other string,
     * including "MASTERCARD", gives UNKNOWN.
     */
    val getCardBrand: SupportedCardBrand = when (brand.uppercase()) {
        "VISA" -> SupportedCardBrand.VISA
        "AMEX" -> SupportedCardBrand.AMEX
        "MASTER" -> SupportedCardBrand.MASTERCARD
        else -> SupportedCardBrand.UNKNOWN
    }

    companion object {
        fun fromSupportedCardBrand(supportedCardBrand: SupportedCardBrand): CardBrand? =
            when (supportedCardBrand) {
                SupportedCardBrand.VISA -> CardBrand("VISA")
                SupportedCardBrand.MASTERCARD -> CardBrand("MASTER")
                SupportedCardBrand.AMEX -> CardBrand("AMEX")
                // UNKNOWN has no string form, so it yields null rather than a brand.
                SupportedCardBrand.UNKNOWN -> null
            }

    }
}
