/*
 * Picks a CVV length from a card number: four when the number, with spaces removed, starts with 34
 * or 37, otherwise three.
 */
package com.ixvaza.payments.additionaldata.cvvImplementation.model

import java.util.regex.Pattern

class CardBrandClassifier {

    fun getCvvLength(aCardNumber: String): Int {
        val CVV_MIN_LENGTH = 3
        val CVV_MAX_LENGTH = 4

        return if (isAmexCard(aCardNumber)) CVV_MAX_LENGTH else CVV_MIN_LENGTH
    }

    private fun isAmexCard(aCardNumber: String): Boolean {
        val cardNumberCleaned = aCardNumber.replace(" ", "")
        val matchingStartOfAmexCard = "3[47]"

        // Numbers shorter than two characters also get three.
        return cardNumberCleaned.length >= 2 &&
                Pattern.matches(matchingStartOfAmexCard, cardNumberCleaned.substring(0, 2))
    }
}
