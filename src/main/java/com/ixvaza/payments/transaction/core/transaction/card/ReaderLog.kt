/*
 * Logs only the inner reader of a configurable reader. It leaves out the configuration that the
 * reader-and-configuration entries also write.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal class ReaderLog(private val reader: ConfigurableReader) : (LogElement) -> Unit {
    override fun invoke(lowerChild: LogElement): Unit = with(lowerChild) {
        log("Reader:", reader.reader)
    }
}
