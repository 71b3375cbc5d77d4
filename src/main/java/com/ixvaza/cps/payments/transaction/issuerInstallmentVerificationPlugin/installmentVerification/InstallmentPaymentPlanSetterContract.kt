/*
 * Contract for components that accept an InstallmentPaymentPlan through setPaymentPlan.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification

import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPaymentPlan

interface InstallmentPaymentPlanSetterContract {
    fun setPaymentPlan(paymentPlan: InstallmentPaymentPlan)
}
