/*
 * Wraps the installment details returned by a verification in a single field.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

data class InstallmentVerification(
    val installments: Installments
)
