/*
 * Maps a successful gateway response of type T, with the card, a confirmation of type C and the
 * transaction data, into an approved transaction state. The sale, cancel and refund converters in
 * this package each bind their own T and C.
 */
package com.ixvaza.payments.transaction.core.processor.gateway.converter

import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.model.card.TransactionCard

interface TransactionProcessorApprovalConverter<T : Any, C : CardTransactionConfirmation> {
    fun convertToTransactionResult(
        approvedTxData: T,
        transactionCard: TransactionCard,
        confirmation: C,
        txData: TransactionData,
    ): CardTransactionState.TransactionApproved
}
