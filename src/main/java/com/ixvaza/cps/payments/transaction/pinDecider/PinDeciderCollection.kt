/*
 * Combines several PIN deciders into a single decider.
 */
package com.ixvaza.cps.payments.transaction.pinDecider

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.reader.model.card.Bin

internal class PinDeciderCollection(private val pinDeciders: Set<PinDecider>) : PinDecider {
    override fun decide(bin: Bin, amount: BigDecimalMoney, readMode: CardReadMode): Boolean {
        // any stops at the first decider that returns true, so later deciders are not called, and
        // an empty set yields false.
        return pinDeciders.any { it.decide(bin, amount, readMode) }
    }
}
