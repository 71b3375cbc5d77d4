/*
 * Reports a yes/no decision for a magnetic card through a callback.
 */
package com.ixvaza.reader.reader

import com.ixvaza.reader.model.card.TransactionCard

interface SwipePinDecider {
    fun decide(card: TransactionCard.Magnetic, callback: (Boolean) -> Unit)
}
