/*
 * Passes a reference number from a writer to a later reader through one object that implements
 * both the getter and setter contracts, and hands the value out once.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.holder

import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.GetReferenceNumberContract
import com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.SetReferenceNumberContract

class ReferenceNumberHolder(logContextFactory: LogContextFactory) : GetReferenceNumberContract,
    SetReferenceNumberContract {
    /**
     * Null means no number is waiting. A new set replaces any number that has not been read.
     */
    internal var referenceNumber: String? = null
    private val logContext: LogContext = logContextFactory.getLogContext(
        "ReferenceNumberHolder",
        LogLevel.Debug,
        "--------------------------------------------------"
    )

    override fun getReferenceNumber(): String {
        logContext.start {
            withChild {
                // The log runs before the value is cleared, so it shows the number about to be
                // returned.
                log("getReferenceNumber: $referenceNumber")
            }
        }
        // The stored number is consumed on read; empty when none was set
        val currentValue = referenceNumber ?: ""
        referenceNumber = null
        return currentValue
    }

    override fun setReferenceNumber(number: String) {
        logContext.start {
            withChild {
                log("setReferenceNumber: $number")
            }
        }
        this.referenceNumber = number
    }
}
