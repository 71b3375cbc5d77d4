/*
 * Classifies a transaction as a sale or as a reverse of an existing history operation.
 */
package com.ixvaza.payments.methods.model

import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.model.MaterialMoney
import fees.Installment2

sealed class TransactionTypeSummary {
    data class SaleSummary(val paymentOption: Installment2?, val externalReferenceNumber: String? = null) : TransactionTypeSummary()
    sealed class Reverse(val historyOperation: HistoryOperation) : TransactionTypeSummary() {
        /**
         * Only the refund variant carries an amount; an annulment reverses the operation with
         * none.
         */
        class RefundSummary(historyOperation: HistoryOperation, val amount: MaterialMoney) :
            Reverse(historyOperation = historyOperation)

        class AnnulmentSummary(historyOperation: HistoryOperation) : Reverse(historyOperation = historyOperation)
    }
}
