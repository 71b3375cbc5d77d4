/*
 * Turns a step-and-reader callback into an abort request: each call builds a new AbortStep for the
 * given reader and sets it as the event's value.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import com.ixvaza.cps.utils.viewModel.TriggeredEvent
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.abort.AbortStep
import com.ixvaza.reader.reader.Reader

internal class EmitAbortOnEvent(private val event: TriggeredEvent<AbortStep>) : (TransactionStep, Reader) -> Unit {

    override fun invoke(step: TransactionStep, reader: Reader) {
        event.value = AbortStep(reader)
    }
}
