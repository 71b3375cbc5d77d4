/*
 * Outer envelope whose only field is the installment verification payload.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

data class InstallmentVerificationResponse(
    val installmentVerification: InstallmentVerification
)
