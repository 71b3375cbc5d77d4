/*
 * Holds an installment amount and an installment rate, both as doubles.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

data class InstallmentPaymentPlan(
    val installmentAmount: Double,
    val installmentRate: Double,
)
