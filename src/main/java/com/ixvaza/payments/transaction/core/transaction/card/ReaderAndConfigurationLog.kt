/*
 * Writes two entries: first the reader object passed beside its label, then the configuration
 * converted to text. ConnectReaderLog attaches it as its lower child.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal class ReaderAndConfigurationLog(private val reader: ConfigurableReader) :
    (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        log("Reader:", reader.reader)
        log("Configuration: ${reader.configuration}")
    }
}
