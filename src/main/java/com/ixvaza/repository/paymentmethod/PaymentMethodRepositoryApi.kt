/*
 * Implements payment method access over a generated service. It enqueues each call and routes
 * results to the caller's callback through adapters that share one error handler.
 */
package com.ixvaza.repository.paymentmethod

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.PaymentMethodInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryDataApiCallbackMap
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan

class PaymentMethodRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler,
) : PaymentMethodRepository {

    /**
     * Fetched from the generator on every access.
     */
    private val paymentMethodService: PaymentMethodInterface
        get() = serviceGenerator.createService(PaymentMethodInterface::class.java)

    override fun getPaymentMethods(callback: DataCallback<List<PaymentMethodPlan>>) {
        paymentMethodService
            .getPaymentMethods()
            .enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }

    override fun selectPaymentPlan(planId: Int, callback: DataCallback<Int>) {
        // The mapping lambda ignores its input and returns the requested planId, so whatever it is
        // applied to yields that id, for example 7 for selectPaymentPlan(7).
        paymentMethodService
            .selectPaymentPlan(planId)
            .enqueue(RepositoryDataApiCallbackMap(callback, errorHandler) { planId })
    }
}
