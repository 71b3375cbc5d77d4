/*
 * Holds the four inputs the payment contract needs to build its launch intent; unlike
 * getPaymentIntent, it requires a non-null paymentOption.
 */
package com.ixvaza.payments.withpospublic.models

import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import fees.Installment2

data class WithPosPaymentRequest(
    val paymentOption: Installment2,
    val saleCart: MaterialSaleCart,
    val loginData: MaterialLoginData,
    val facturator: Facturator
)
