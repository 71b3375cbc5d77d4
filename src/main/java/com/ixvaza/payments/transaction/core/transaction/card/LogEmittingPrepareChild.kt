/*
 * Writes Emitting PrepareForProcessingStep, then calls withLowerChild on the value log returns,
 * passing a LogReaderConfigNestedChild so the reader and its configuration follow that message.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal class LogEmittingPrepareChild(private val configurableReader: ConfigurableReader) : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild
            .log("Emitting PrepareForProcessingStep")
            .withLowerChild(LogReaderConfigNestedChild(configurableReader))
    }
}
