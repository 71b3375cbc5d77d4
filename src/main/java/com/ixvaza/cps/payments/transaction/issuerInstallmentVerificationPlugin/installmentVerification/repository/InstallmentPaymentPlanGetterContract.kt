/*
 * Supplies the installment payment plan on request.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository

import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPaymentPlan

interface InstallmentPaymentPlanGetterContract {

    /**
     * The result is nullable, so callers must handle getting no plan back.
     */
    fun getPaymentPlan(): InstallmentPaymentPlan?
}
