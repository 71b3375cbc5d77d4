/*
 * Holds one installment payment plan between a writer and a later reader. One object serves both
 * the getter and setter contracts, so whatever one side stores, the other side takes.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.holder

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.InstallmentPaymentPlanSetterContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model.InstallmentPaymentPlan
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.repository.InstallmentPaymentPlanGetterContract

class InstallmentPaymentHolder(logContextFactory: LogContextFactory) : InstallmentPaymentPlanGetterContract, InstallmentPaymentPlanSetterContract {
    /**
     * At most one plan is held. A second set before a read replaces the first, so set(A), set(B),
     * get() returns B.
     */
    internal var paymentPlan: InstallmentPaymentPlan? = null
    private val logContext: LogContext = logContextFactory.getLogContext("InstallmentPaymentHolder", LogLevel.Debug,  "--------------------------------------------------")
    override fun getPaymentPlan(): InstallmentPaymentPlan? {
        logContext.start {
            withChild {
                log("getPaymentPlan ${paymentPlan}")
            }
        }
        // The stored plan is consumed on read
        val plan = paymentPlan
        // Because the plan is cleared after the read, the next get() returns null until
        // setPaymentPlan runs again.
        paymentPlan = null
        return plan
    }

    override fun setPaymentPlan(paymentPlan: InstallmentPaymentPlan) {
        logContext.start {
            withChild {
                log("setPaymentPlan: $paymentPlan")
            }
        }
        this.paymentPlan = paymentPlan
    }
}
