/*
 * Logs the emit message for the connect-reader step. It then hangs the reader and its
 * configuration under a lower child of what log returns.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal class EmitConnectReaderLog(private val reader: ConfigurableReader) : (LogElement) -> Unit {
    override fun invoke(child: LogElement): Unit = with(child) {
        log("Emitting ConnecteReaderStep").withLowerChild(ReaderAndConfigurationChildLog(reader))
    }
}
