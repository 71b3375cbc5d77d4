/*
 * Declares two ways to open payment methods: building an intent directly, or launching through an
 * activity result contract that returns a PaymentMethodsResult.
 */
package com.ixvaza.payments.methods.navigation

import com.ixvaza.payments.methods.model.PaymentMethodsRequest
import com.ixvaza.payments.methods.model.PaymentMethodsResult
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import androidx.activity.result.contract.ActivityResultContract

interface PaymentMethodsNavigation {
    fun getPaymentsMethodsIntent(paymentMethodsRequest: PaymentMethodsRequest): ActivityIntentBuilder
    val paymentsMethodsContract: ActivityResultContract<PaymentMethodsRequest, PaymentMethodsResult>
}
