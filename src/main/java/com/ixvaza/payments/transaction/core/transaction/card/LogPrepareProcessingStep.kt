/*
 * Wraps the held PrepareForProcessingStep in a new LogPrepareProcessingChild and hands that child
 * to withLowerChild of the starting log element.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.prepareForProcess.PrepareForProcessingStep

internal class LogPrepareProcessingStep(private val step: PrepareForProcessingStep) : (LogElement) -> Unit {

    override fun invoke(start: LogElement) {
        start.withLowerChild(LogPrepareProcessingChild(step))
    }
}
