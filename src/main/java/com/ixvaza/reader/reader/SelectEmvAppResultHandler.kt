/*
 * Forwards an EMV application selection card result to whatever state the reader's state handler
 * holds at call time. It returns that state's LiveData of the operation outcome. The state is read
 * on each invocation, not captured at construction.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal class SelectEmvAppResultHandler(
    private val reader: MposReader
) : (ReadCardResult) -> LiveData<Operation<ReaderError, ReaderResult>> {
    override fun invoke(
        result: ReadCardResult
    ): LiveData<Operation<ReaderError, ReaderResult>> =
        reader.stateHandler.state.handleSelectEmvAppResult(result)
}
