/*
 * Writes the ConnectReaderStep to the supplied log element under the label ConnectToReaderStep:,
 * with the step object as the logged value.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.payments.transaction.core.transaction.card.step.connectReader.ConnectReaderStep

internal class LogConnectReaderChild(private val step: ConnectReaderStep) : (LogElement) -> Unit {
    override fun invoke(withLowerChild: LogElement) {
        withLowerChild.log("ConnectToReaderStep:", step)
    }
}
