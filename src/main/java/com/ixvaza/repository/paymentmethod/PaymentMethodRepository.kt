/*
 * Callback-based contract for listing payment method plans and selecting one plan by its id.
 */
package com.ixvaza.repository.paymentmethod

import com.ixvaza.repository.core.DataCallback
import com.model.ixvaza.settings.payment_terms.model.PaymentMethodPlan

interface PaymentMethodRepository {
    fun getPaymentMethods(callback: DataCallback<List<PaymentMethodPlan>>)
    fun selectPaymentPlan(planId: Int, callback: DataCallback<Int>)
}
