/*
 * Logs a ConfigurableReader as two entries: its reader passed as a separate value, then its
 * configuration as interpolated text in the message; LogEmittingPrepareChild attaches it.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal class LogReaderConfigNestedChild(private val configurableReader: ConfigurableReader) : (LogElement) -> Unit {

    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.log("Reader:", configurableReader.reader)
        withLowerChild.log("Configuration: ${configurableReader.configuration}")
    }
}
