/*
 * Writes the PrepareForProcessingStep to the supplied log element under the label
 * PrepareForProcessingStep:, with the step object itself as the logged value.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.prepareForProcess.PrepareForProcessingStep

internal class LogPrepareProcessingChild(private val step: PrepareForProcessingStep) : (LogElement) -> Unit {
    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.log("PrepareForProcessingStep:", step)
    }
}
