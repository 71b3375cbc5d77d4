/*
 * Installment details of a verification: amount, plan code, optional promotion, count and rate.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

data class Installments(
    val amount: Double,
    val planCode: String,
    val promotion: InstallmentPromotion?,
    val quantity: Int,
    val rate: Double,
)
