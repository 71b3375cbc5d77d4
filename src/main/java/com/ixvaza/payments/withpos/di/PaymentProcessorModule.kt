package com.ixvaza.payments.withpos.di

import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.model.MaterialLoginData
import flow.RefundFlow
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.koin.dsl.module
import payment.PaymentProcessor
import payment.refund.PaymentFlowFacade
import payment.refund.RefundFlowDelegate
import refund.RefundProcessor

/**
 * The card operations of a read card, one per request: the sale's processor (the reader screen
 * and tap on phone resolve it with the request and the login data) and the refund or annulment
 * flow, which also takes a card read by tap on phone online.
 */
val paymentProcessorModule: Module = module {
    factory<PaymentProcessor> { (request: OperationRequest.PaymentRequest, loginData: MaterialLoginData) ->
        PaymentFlowFacade(
            androidContext(),
            request.getOperation(),
            loginData,
            request.total,
            request.getFacturator(),
            request.getPaymentOption(),
            request.getExtReferenceNumber()
        )
    }
    factory { (request: OperationRequest.HistoryRequest, loginData: MaterialLoginData) ->
        RefundFlowDelegate(
            androidContext(),
            request.operation,
            loginData,
            request.total,
            request is OperationRequest.HistoryRequest.AnnulmentRequest
        )
    } binds arrayOf(RefundFlow::class, RefundProcessor::class)
}
