/*
 * Logs the get-reader step under a label, passing the step as a separate argument rather than
 * interpolating it into the string.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.GetReaderStep

internal class GetReaderStepDetailLog(
    private val step: GetReaderStep,
) : (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        log("ReaderStep:", step)
    }
}
