/*
 * Writes the card Confirmation to the supplied log element under the label CardConfirmation:,
 * passing the confirmation object as the logged value.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard.Confirmation

internal class LogConfirmationChild(private val confirmation: Confirmation) : (LogElement) -> Unit {
    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.log("CardConfirmation:", confirmation)
    }
}
