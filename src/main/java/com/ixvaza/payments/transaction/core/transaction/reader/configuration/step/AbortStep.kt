/*
 * Ends a reader session by resetting the reader to idle and then disconnecting it, and reports a
 * Success event once done.
 */
package com.ixvaza.payments.transaction.core.transaction.reader.configuration.step

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.utils.operations.mapWhenCompleted
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.switchMapWhenCompleted
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.Reader

data class AbortStep(val reader: Reader?) : ReaderConfigurationStep {
    override fun canAbort(): Boolean = false

    fun abort(): LiveData<Operation<ReaderError, Unit>> {
        // With no reader there is nothing to reset, so a LiveData already holding Success.Event is
        // returned.
        return reader?.resetToIdle()
            ?.switchMapWhenCompleted { reader.disconnect() }
            ?.mapWhenCompleted { Operation.Success.Event() }
            ?: MutableLiveData(Operation.Success.Event())
    }
}
