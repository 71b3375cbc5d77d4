/*
 * Defines how to build the launch targets for the sale, reader demo, annulment and refund screens.
 * Every method returns an Android Pair of the Intent to start and the TRANSITION to use. Callers
 * start the Intent themselves, so implementations only assemble intents and do no navigation. Many
 * parameters are nullable, so implementations must cope with a missing operation, cart, facturator
 * or amount.
 */
package com.ixvaza.legacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Pair

import app.payment.card.CardData
import app.payment.method.PaymentMethod2 as PaymentMethod
import fees.Installment2 as Installment

import com.ixvaza.model.HistoryOperation
import com.ixvaza.utils.TransitionHelper.TRANSITION
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialMoney
import com.model.ixvaza.model.MaterialSaleCart
import device.TerminalDevice

interface IPaymentFlowManager {

    /**
     * facturator and paymentOption may be null, so the intent must still be buildable without
     * them.
     */
    fun getPaymentIntent(
        loginData: MaterialLoginData,
        saleCart: MaterialSaleCart,
        context: Context,
        facturator: Facturator?,
        paymentOption: Installment?
    ): Pair<Intent, TRANSITION>

    /**
     * Needs only the login data and a context, with no cart or operation.
     */
    fun getReaderDemoIntent(
        loginData: MaterialLoginData,
        context: Context
    ): Pair<Intent, TRANSITION>


    /**
     * Show Screen of the SDK of a particular operation
     */
    fun getAnnulmentScreenIntent(
        loginData: MaterialLoginData,
        historyOperation: HistoryOperation?,
        context: Context
    ): Pair<Intent, TRANSITION>

    /**
     * Show Screen for sale execution
     */
    fun getSaleScreenCheckoutIntent(
        loginData: MaterialLoginData,
        saleCart: MaterialSaleCart?,
        facturator: Facturator?,
        context: Context
    ): Pair<Intent, TRANSITION>
    
    /**
     * Takes the same arguments as getAnnulmentScreenIntent. historyOperation is nullable here as
     * well, so implementations must handle no operation being given.
     */
    fun getAnnulationIntent(
        loginData: MaterialLoginData,
        historyOperation: HistoryOperation?,
        context: Context
    ): Pair<Intent, TRANSITION>

    /**
     * Call to the SDK for Doing the annulment
     */
    fun getRefundSecurityCodeDocumentIntent(
        context: Context,
        card: CardData?,
        isAnnulment: Boolean,
        loginData: MaterialLoginData,
        readerData: TerminalDevice,
        operation: HistoryOperation,
        operationTotal: MaterialMoney?
    ): Pair<Intent, TRANSITION>


    /**
     * partialAmount is nullable, so implementations must handle both a given amount and none.
     */
    fun getRefundScreenIntent(
        loginData: MaterialLoginData,
        historyOperation: HistoryOperation?,
        context: Context,
        partialAmount: MaterialMoney?
    ): Pair<Intent, TRANSITION>

    /**
     * Same arguments as getRefundScreenIntent, including the nullable historyOperation and
     * partialAmount.
     */
    fun getRefundIntent(
        loginData: MaterialLoginData,
        historyOperation: HistoryOperation?,
        context: Context,
        partialAmount: MaterialMoney?
    ): Pair<Intent, TRANSITION>


    /**
     * Unlike getPaymentIntent, the installment here is non-null, and extrasFromFlow passes the
     * calling flow's Bundle into the next intent.
     */
    fun getAfterPaymentOptionSelectionSecurityCodeDocumentIntent(
        paymentMethod: PaymentMethod?,
        selectedOption: Installment,
        context: Context,
        extrasFromFlow: Bundle
    ): Pair<Intent, TRANSITION>

}
