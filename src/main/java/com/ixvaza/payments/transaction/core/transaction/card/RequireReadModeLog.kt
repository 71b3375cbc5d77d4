/*
 * The entry point for read-mode requirement logging. It only attaches RequireReadModeStepDetailLog
 * for the step as a lower child of the start element.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.requireReadMode.RequireReadModeStep

internal class RequireReadModeLog(private val step: RequireReadModeStep) : (LogElement) -> Unit {
    override fun invoke(start: LogElement): Unit = with(start) {
        withLowerChild(RequireReadModeStepDetailLog(step))
    }
}
