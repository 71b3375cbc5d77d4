/*
 * Writes the StartCardWaitingResult under the label StartWaitingResult: through logSensitive
 * rather than log, unlike the confirmation and reader children in this package.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.waitCard.StartCardWaitingResult

internal class LogStartWaitingResultChild(private val result: StartCardWaitingResult) : (LogElement) -> Unit {
    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.logSensitive("StartWaitingResult:", result)
    }
}
