/*
 * Forwards a chosen EMV app to the reader's current state, which is read at call time, and returns
 * that state's LiveData of error or result.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.operation.ReaderError

internal class EmvAppSelector(private val mposReader: MposReader) :
    Function1<EmvApp, LiveData<Operation<ReaderError, ReaderResult>>> {
    override fun invoke(app: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> =
        mposReader.stateHandler.state.selectEmvApp(app)
}
