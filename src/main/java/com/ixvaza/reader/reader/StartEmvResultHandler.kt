/*
 * Passes a start-EMV card result to the current state of the reader's state handler, which is
 * looked up on each call. It returns the LiveData that state produces for the operation outcome.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal class StartEmvResultHandler(
    private val reader: MposReader
) : (ReadCardResult) -> LiveData<Operation<ReaderError, ReaderResult>> {
    override fun invoke(it: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        reader.stateHandler.state.handleStartEmvResult(it)
}
