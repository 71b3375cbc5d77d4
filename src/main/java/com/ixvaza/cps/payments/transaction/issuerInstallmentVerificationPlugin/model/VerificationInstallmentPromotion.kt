/*
 * Immutable promotion attached to an installment option, with a description and numeric id.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.model

data class VerificationInstallmentPromotion(
    val description: String,
    val id: Int
   )
