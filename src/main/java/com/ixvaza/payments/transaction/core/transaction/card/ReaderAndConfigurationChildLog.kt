/*
 * Logs the wrapped reader as a labelled argument and its configuration as interpolated text.
 * EmitConnectReaderLog attaches it as the lower child of its emit entry.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal class ReaderAndConfigurationChildLog(private val reader: ConfigurableReader) :
    (LogElement) -> Unit {
    override fun invoke(child: LogElement): Unit = with(child) {
        log("Reader:", reader.reader)
        log("Configuration: ${reader.configuration}")
    }
}
