/*
 * Passes a read-card result to the state the reader's state handler holds when invoked and returns
 * that state's handleStartEmvResult LiveData as is.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

private class StartEmvResultListener(private val reader: MposReader) : (ReadCardResult) -> LiveData<Operation<ReaderError, ReaderResult>> {
    override fun invoke(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        reader.stateHandler.state.handleStartEmvResult(result)
}
