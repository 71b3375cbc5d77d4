/*
 * Contract for objects that can return a reference number as a string.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification

interface GetReferenceNumberContract {
    fun getReferenceNumber(): String
}
