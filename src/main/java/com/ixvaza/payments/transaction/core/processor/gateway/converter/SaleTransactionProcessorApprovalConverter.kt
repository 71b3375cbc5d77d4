/*
 * Turns an approved gateway sale response into the Sale variant of the approved transaction state.
 * Only the authorization code is taken from the gateway data; the card, the confirmation and the
 * transaction data are passed through unchanged.
 */
package com.ixvaza.payments.transaction.core.processor.gateway.converter

import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.model.gateway.GwSaleResponse
import com.ixvaza.payments.transaction.model.transaction.PaymentResponseData
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.model.card.TransactionCard

class SaleTransactionProcessorApprovalConverter :
    TransactionProcessorApprovalConverter<GwSaleResponse, CardTransactionConfirmation.Sale> {
    /**
     * Sale wraps the code in PaymentResponseData, not a sale-named type. No other field of
     * GwSaleResponse is read here.
     */
    override fun convertToTransactionResult(
        approvedTxData: GwSaleResponse,
        transactionCard: TransactionCard,
        confirmation: CardTransactionConfirmation.Sale,
        txData: TransactionData,
    ): CardTransactionState.TransactionApproved = CardTransactionState.TransactionApproved.Sale(
        transactionCard,
        confirmation,
        PaymentResponseData(approvedTxData.authorizationCode),
        txData,
    )
}
