/*
 * Contract for components that accept a reference number string.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification

interface SetReferenceNumberContract {
    fun setReferenceNumber(number: String)
}
