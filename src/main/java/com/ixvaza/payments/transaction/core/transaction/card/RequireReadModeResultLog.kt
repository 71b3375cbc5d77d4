/*
 * Once the read-mode result is known, nests its detail under a lower child of the start element.
 * It then chains the start-waiting-card message as a child after it.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.requireReadMode.RequireReadModeStepResult

internal class RequireReadModeResultLog(
    private val result: RequireReadModeStepResult,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement): Unit = with(start) {
        withLowerChild(RequireReadModeResultDetailLog(result))
            .withChild(StartWaitingCardLog)
    }
}
