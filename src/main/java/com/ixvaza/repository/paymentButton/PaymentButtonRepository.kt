/*
 * Suspending contract that requests a payment button for a sale and returns one response holding
 * either a typed service error or the button.
 */
package com.ixvaza.repository.paymentButton

import com.telvavel.ixvaza.model.PaymentButtonServiceError
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.PaymentButton2

interface PaymentButtonRepository {

    /**
     * Suspends until the request completes, and callers branch on the error or success side of the
     * response.
     */
    suspend fun requestPaymentButton(
        amount: Double,
        saleCart: MaterialSaleCart,
        loginData: MaterialLoginData,
        facturator: Facturator,
    ): RepositoryResponse<PaymentButtonServiceError, PaymentButton2>
}
