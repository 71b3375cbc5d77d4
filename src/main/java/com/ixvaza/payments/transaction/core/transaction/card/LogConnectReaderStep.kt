/*
 * Wraps the held ConnectReaderStep in a new LogConnectReaderChild and passes that child to
 * withLowerChild of the starting log element.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.connectReader.ConnectReaderStep

internal class LogConnectReaderStep(private val step: ConnectReaderStep) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withLowerChild(LogConnectReaderChild(step))
    }
}
