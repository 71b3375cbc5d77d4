/*
 * Chains two log entries: withLowerChild gets a LogConfirmationChild for the held Confirmation,
 * then withChild on that call's result gets LogEmittingOnlineProcessChild.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard.Confirmation

internal class LogConfirmationStep(private val confirmation: Confirmation) : (LogElement) -> Unit {

    override fun invoke(start: LogElement) {
        start.withLowerChild(LogConfirmationChild(confirmation)).withChild(LogEmittingOnlineProcessChild)
    }
}
