/*
 * The entry point for get-reader logging. It writes nothing at the start element itself and puts
 * the step's details under a lower child.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.GetReaderStep

internal class GetReaderLog(private val step: GetReaderStep) : (LogElement) -> Unit {
    override fun invoke(start: LogElement): Unit = with(start) {
        withLowerChild(GetReaderStepDetailLog(step))
    }
}
