/*
 * Transaction step that first resets the reader to idle and then disconnects it, and finally emits
 * a fixed result of type T. Once the disconnect operation finishes with either success or error,
 * it also publishes NotConnected on readerState.
 */
package com.ixvaza.payments.transaction.core.transaction.card.step.disconnectReader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.switchMapWhenCompleted
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.Reader
import com.ixvaza.reader.reader.ReaderStatus

class DisconnectReaderStep<T>(
    private val result: T,
    private val reader: Reader,
) : TransactionStep {

    private val _readerState = MutableLiveData<ReaderStatus>()
    val readerState: LiveData<ReaderStatus>
        get() = _readerState

    private fun onDisconnectResult(
        mediator: MediatorLiveData<T>,
        operation: Operation<*, *>
    ) {
        // Other operation states are ignored. Both Success and Error end the step, so a failed
        // disconnect still reports NotConnected and delivers result.
        if (operation is Operation.Success || operation is Operation.Error)
            // postValue updates readerState asynchronously, while mediator.value is set at once,
            // so mediator observers may see result before readerState changes.
            _readerState.postValue(ReaderStatus.NotConnected).also {
                mediator.value = result
            }
    }

    override fun canAbort(): Boolean = false

    fun disconnect(): LiveData<T> {
        val disconnectReader: LiveData<Operation<ReaderError, Unit>> = reader
            .resetToIdle()
            .switchMapWhenCompleted { reader.disconnect() } as LiveData<Operation<ReaderError, Unit>>

        // The mediator emits nothing until the disconnect operation completes.
        val mediator = MediatorLiveData<T>()
        mediator.addSource(disconnectReader) { onDisconnectResult(mediator, it) }
        return mediator
    }

}
