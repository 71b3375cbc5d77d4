/*
 * Writes two entries to one element in order: the reader object labelled Reader:, then the
 * configuration interpolated into the message text through its toString.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal class LogReaderConfigChild(private val configurableReader: ConfigurableReader) : (LogElement) -> Unit {

    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.log("Reader:", configurableReader.reader)
        withLowerChild.log("Configuration: ${configurableReader.configuration}")
    }
}
