/*
 * Writes the ConfirmationStep to the supplied log element under the label ConfirmCardStep:,
 * passing the step object itself as the logged value.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard.ConfirmationStep

internal class LogConfirmCardChild(private val confirmationStep: ConfirmationStep) : (LogElement) -> Unit {
    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.log("ConfirmCardStep:", confirmationStep)
    }
}
