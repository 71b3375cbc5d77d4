/*
 * Models the requests that a checkout operation can start, as a serializable sealed hierarchy that
 * callers can switch over exhaustively. A payment derives its total from its cart through the
 * supplied Facturator. Refunds and annulments wrap an existing HistoryOperation, and their init
 * blocks check that the money's currency matches the operation's currency code.
 */
package com.model.ixvaza.checkout

import com.ixvaza.model.HistoryOperation
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialCurrency
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import fees.Installment2 as Installment
import java.io.Serializable

sealed class OperationRequest : Serializable {

    abstract val total: MaterialMoney

    class PaymentRequest(
        private val cart: MaterialSaleCart,
        private val facturator: Facturator,
        private val paymentOption: Installment?,
        private val extReferenceNumber: String?
    ) : OperationRequest() {

        /**
         * Computed on first read and cached, so later reads return the same value.
         */
        override val total : MaterialMoney by lazy {
            facturator.calculateCartBase(cart)
        }

        fun getOperation() = cart
        fun getExtReferenceNumber() = extReferenceNumber
        fun getFacturator() = facturator
        fun getPaymentOption() = paymentOption
    }

    sealed class HistoryRequest constructor(
        val operation: HistoryOperation,
        override val total: MaterialMoney
    ) : OperationRequest() {

        class RefundRequest(operation: HistoryOperation, total: MaterialMoney) : HistoryRequest(operation, total) {
            init {
                // Runs after the HistoryRequest constructor, so a mismatch, for example an
                // operation code of EUR with a USD total, throws before the object is returned.
                if (!(operation.currencyCode == total.currency.code))
                    throw IllegalArgumentException("Can't do refund from different currency codes")
            }
        }

        class AnnulmentRequest(operation: HistoryOperation, operationCurrency: MaterialCurrency) :
            HistoryRequest(operation, MaterialMoney(operation.total, operationCurrency)) {
            init {
                // The total is always built from operation.total in the given currency, so only
                // that currency's code needs checking.
                if (!(operation.currencyCode == operationCurrency.code))
                    throw IllegalArgumentException("Can't do annulment from different currency codes")
            }
        }
    }
}
