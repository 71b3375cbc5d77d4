/*
 * Logs the read-mode step result under a label, passing the result object as its own argument.
 * RequireReadModeResultLog places it as a lower child.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.requireReadMode.RequireReadModeStepResult

internal class RequireReadModeResultDetailLog(
    private val result: RequireReadModeStepResult,
) : (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        log("RequireReadModeStepResult:", result)
     }
}
