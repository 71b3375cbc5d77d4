/*
 * Holds the outcome of a successful online process: the result of type T, the card used, the
 * confirmation of type C, and the reader.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess

import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.reader.Reader

data class OnlineProcessCompletedSuccessfully<T, C : CardTransactionConfirmation>(
    val transactionResult: T,
    val transactionCard: TransactionCard,
    val confirmation: C,
    val reader: Reader
)
