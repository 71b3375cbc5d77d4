/*
 * Bundles the settings for one card read: a timeout, the allowed read modes, the transaction
 * total, and the card insertion status, which defaults to NotInserted.
 */
package com.ixvaza.payments.transaction.model.transaction.card

import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.reader.CardInsertionStatus
import com.ixvaza.payments.transaction.model.transaction.TransactionTotal

data class ReadConfig(
    val timeoutInMills: Long,
    val readModes: Set<CardReadMode>,
    val cardInsertionStatus: CardInsertionStatus = CardInsertionStatus.NotInserted,
    val transactionTotal: TransactionTotal,
)
