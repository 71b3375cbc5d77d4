/*
 * Wraps any TransactionStep in a new LogTransactionStepChild and passes that child to
 * withLowerChild of the starting element.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep

internal class LogTransactionStep(private val step: TransactionStep) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withLowerChild(LogTransactionStepChild(step))
    }
}
