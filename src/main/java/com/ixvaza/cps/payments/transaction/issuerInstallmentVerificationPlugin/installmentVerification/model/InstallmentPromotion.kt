/*
 * Holds an installment promotion's numeric id and text description.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

data class InstallmentPromotion(
    val description: String,
    val id: Int,
)
