package com.ixvaza.reader.model.swipePinDecider

import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.reader.SwipePinDecider

/**
 * Decides the PIN of a swiped card from the last digit of its service code: 0, 3 and 5 require a
 * PIN, 6 and 7 ask for one when a PIN pad is present (the reader has one). Any other digit, or no
 * service code, goes without PIN.
 */
class SwipePinDeciderLastServiceCodeDigit : SwipePinDecider {

    override fun decide(card: TransactionCard.Magnetic, callback: (Boolean) -> Unit) {
        val lastDigit = card.serviceCode?.lastOrNull()
        callback(lastDigit != null && lastDigit in PIN_DIGITS)
    }

    private companion object {
        const val PIN_DIGITS = "03567"
    }
}
