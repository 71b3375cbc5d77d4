/*
 * Holds an optional installment count and code; either may be null.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwPaymentPlan (
    val installments: Int?,
    val code: String?)
