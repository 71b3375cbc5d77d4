/*
 * Defines the closed set of outcomes a sale can produce, so a when over SaleResult can be
 * exhaustive: a summary before payment, or a result built around a history operation.
 */
package app.sale

import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import fees.Installment2

/**
 * Result of a sale operation.
 */
sealed class SaleResult {

    data class SaleSummary(
        val facturator: Facturator,
        val saleCart: MaterialSaleCart,
        val paymentOption: Installment2?,
        val externalReferenceNumber: String?,
    ) : SaleResult()

    /**
     * Both subclasses expose the same operation; only OperationWithAmount adds an amount.
     */
    sealed class OperationResult(val operation: HistoryOperation) : SaleResult() {
        class HistoryLoaded(historyOperation: HistoryOperation) : OperationResult(historyOperation)
        class OperationWithAmount(
            historyOperation: HistoryOperation,
            val amount: MaterialMoney,
        ) : OperationResult(historyOperation)
    }
}
