/*
 * One installment option, with amount, plan code, quantity, rate, and a promotion that may be
 * null.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.model

data class VerificationInstallments(
    val amount: Double,
    val planCode: String,
    val promotion: VerificationInstallmentPromotion?,
    val quantity: Int,
    val rate: Double)
