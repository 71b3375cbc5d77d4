/*
 * Hook for issuer verification of installment transactions. installmentMustBeVerified reports
 * whether verification is needed, and verifyInstallment takes the installment details and hands
 * the accept-or-refuse outcome to the onResult callback.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin

import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.model.AcceptOrRefuseTransaction
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.model.VerificationInstallments

interface InstallmentVerificationCallback {

    /**
     * Indicates if the installment must be verified by the issuer
     */
    fun installmentMustBeVerified(): Boolean

    fun verifyInstallment(
        verificationInstallments: VerificationInstallments,
        onResult: (AcceptOrRefuseTransaction) -> Unit,
    )

}
