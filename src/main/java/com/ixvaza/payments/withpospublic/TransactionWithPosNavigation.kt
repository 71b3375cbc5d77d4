/*
 * Declares the public operations other modules use to start the POS payment, refund and annulment
 * screens. The three operations return IntentBuilders, and payments can also be started through an
 * ActivityResultContract.
 */
package com.ixvaza.payments.withpospublic

import androidx.activity.result.contract.ActivityResultContract
import com.ixvaza.model.HistoryOperation
import com.ixvaza.payments.withpospublic.models.TransactionResult
import com.ixvaza.payments.withpospublic.models.WithPosPaymentRequest
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import fees.Installment2
import app.result.IntentBuilder

interface TransactionWithPosNavigation {
    /**
     * paymentOption is nullable here, while WithPosPaymentRequest requires a non-null one.
     */
    fun getPaymentIntent(
        saleCart: MaterialSaleCart,
        loginData: MaterialLoginData,
        facturator: Facturator,
        paymentOption: Installment2?
    ): IntentBuilder

    fun getRefundIntent(
        historyOperation: HistoryOperation,
        loginData: MaterialLoginData,
        amount: MaterialMoney
    ): IntentBuilder

    fun getAnnulmentPosIntent(
        historyOperation: HistoryOperation,
        loginData: MaterialLoginData,
    ): IntentBuilder

    /**
     * Pairs a WithPosPaymentRequest input with a TransactionResult output, for use with
     * registerForActivityResult.
     */
    fun getPaymentContract(): ActivityResultContract<WithPosPaymentRequest, TransactionResult>
}
