/*
 * Writes the read-mode step beside its label as a separate argument. RequireReadModeLog attaches
 * it beneath the start element as a lower child.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.requireReadMode.RequireReadModeStep

internal class RequireReadModeStepDetailLog(private val step: RequireReadModeStep) :
    (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        log("RequireReadModeStep:", step)
    }
}
