/*
 * Hands the held ConfirmationStep to a new LogConfirmCardChild and passes that child to
 * withLowerChild of the starting log element.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard.ConfirmationStep

internal class LogConfirmCardStep(private val confirmationStep: ConfirmationStep) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withLowerChild(LogConfirmCardChild(confirmationStep))
    }
}
