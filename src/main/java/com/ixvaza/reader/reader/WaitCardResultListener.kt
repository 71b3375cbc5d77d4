/*
 * Forwards a read-card result to the state handler's current state, which is read again on each
 * call, and returns its handleWaitCardResult LiveData unchanged.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

private class WaitCardResultListener(private val reader: MposReader) : (ReadCardResult) -> LiveData<Operation<ReaderError, ReaderResult>> {
    override fun invoke(successResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        reader.stateHandler.state.handleWaitCardResult(successResult)
}
