/*
 * Records the successful online-process result under a label through logSensitive. Every other
 * entry in this package uses the plain log call instead.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess.OnlineProcessCompletedSuccessfully

internal class OnlineProcessDetailLog(
    private val completed: OnlineProcessCompletedSuccessfully<*, *>,
) : (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        logSensitive("OnlineProcess:", completed)
    }
}
