/*
 * Tears down the reader when a card transaction is aborted: it resets the reader to idle,
 * disconnects once that completes, then turns the completed outcome into a success event.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.abort

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapWhenCompleted
import com.ixvaza.cps.utils.operations.switchMapWhenCompleted
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.Reader

data class AbortStep(val reader: Reader?) : TransactionStep {
    fun abort(): LiveData<Operation<ReaderError, Unit>> {
        // A null reader skips teardown and yields a LiveData that already holds success.
        return reader?.resetToIdle()?.switchMapWhenCompleted { reader.disconnect() }
            ?.mapWhenCompleted(ToSuccessEvent) ?: MutableLiveData(Operation.Success.Event())
    }

    override fun canAbort() = false

    /**
     * Discards its input, so the mapped result is always a success event.
     */
    private object ToSuccessEvent : (Operation<ReaderError, Unit>) -> Operation<ReaderError, Unit> {
        override fun invoke(p1: Operation<ReaderError, Unit>): Operation<ReaderError, Unit> = Operation.Success.Event()
    }
}
