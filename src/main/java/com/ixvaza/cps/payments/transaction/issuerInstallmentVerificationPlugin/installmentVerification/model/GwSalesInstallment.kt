/*
 * Pairs a gateway sale with its verification reference number, which may be absent.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

import com.ixvaza.payments.transaction.model.gateway.GwSale

data class GwSalesInstallment(
    val gwSale: GwSale,
    val verificationRefNumber: String?
)
