/*
 * Puts the reader and configuration details under a lower child of the start element. It then
 * chains the emit-connect-reader entry as a child onto what that call returns.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.ConfigurableReader

internal class ConnectReaderLog(
    private val reader: ConfigurableReader,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start
            .withLowerChild(ReaderAndConfigurationLog(reader))
            .withChild(EmitConnectReaderLog(reader))
    }
}
