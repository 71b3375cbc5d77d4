/*
 * Hands a read-card result to whatever state the reader's state handler holds at call time and
 * returns that state's handleWaitCardResult LiveData unchanged.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

private class ReadCardWaitMapper(private val reader: MposReader) : (ReadCardResult) -> LiveData<Operation<ReaderError, ReaderResult>> {
    override fun invoke(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        reader.stateHandler.state.handleWaitCardResult(readCardResult)
}
