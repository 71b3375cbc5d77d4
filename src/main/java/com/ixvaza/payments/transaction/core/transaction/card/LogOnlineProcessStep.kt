/*
 * Wraps the held OnlineProcessStep, whatever its type arguments, in a LogOnlineProcessStepChild
 * and passes it to withLowerChild of the starting element.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess.OnlineProcessStep

internal class LogOnlineProcessStep(private val step: OnlineProcessStep<*, *>) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withLowerChild(LogOnlineProcessStepChild(step))
    }
}
