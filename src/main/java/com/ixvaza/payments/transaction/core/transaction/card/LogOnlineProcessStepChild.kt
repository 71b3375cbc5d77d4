/*
 * Writes the OnlineProcessStep under the label OnlineProcessStep:; both type arguments are
 * star-projected, so a step with any type arguments can be logged.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess.OnlineProcessStep

internal class LogOnlineProcessStepChild(private val step: OnlineProcessStep<*, *>) : (LogElement) -> Unit {
    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.log("OnlineProcessStep:", step)
    }
}
