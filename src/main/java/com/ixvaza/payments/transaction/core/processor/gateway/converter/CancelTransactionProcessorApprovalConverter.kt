/*
 * Turns an approved gateway cancel response into the Cancel variant of the approved transaction
 * state. Only the authorization code is taken from the gateway data; the card, the confirmation
 * and the transaction data are passed through unchanged.
 */
package com.ixvaza.payments.transaction.core.processor.gateway.converter

import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.model.gateway.GwCancelResponse
import com.ixvaza.payments.transaction.model.transaction.CancelResponseData
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.model.card.TransactionCard

class CancelTransactionProcessorApprovalConverter :
    TransactionProcessorApprovalConverter<GwCancelResponse, CardTransactionConfirmation.Cancel> {
    /**
     * The authorization code is wrapped in CancelResponseData, and no other field of
     * GwCancelResponse is read here. The result is typed as the general TransactionApproved state.
     */
    override fun convertToTransactionResult(
        approvedTxData: GwCancelResponse,
        transactionCard: TransactionCard,
        confirmation: CardTransactionConfirmation.Cancel,
        txData: TransactionData,
    ): CardTransactionState.TransactionApproved = CardTransactionState.TransactionApproved.Cancel(
        transactionCard,
        confirmation,
        CancelResponseData(approvedTxData.authorizationCode),
        txData,
    )
}
