/*
 * Contract giving a yes-or-no PIN decision from a card bin, amount and card read mode.
 */
package com.ixvaza.cps.payments.transaction.pinDecider

import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.reader.model.card.Bin

interface PinDecider {
    fun decide(bin: Bin, amount: BigDecimalMoney, readMode: CardReadMode): Boolean
}
