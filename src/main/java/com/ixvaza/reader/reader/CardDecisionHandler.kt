/*
 * Passes a read-card result to the state the reader's state handler holds at call time. That state
 * makes the card decision, and its LiveData is returned as is.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError

internal class CardDecisionHandler(private val reader: MposReader) : (ReadCardResult) -> LiveData<Operation<ReaderError, ReaderResult>> {

    /**
     * The state is read on each call, so a state change between calls changes which state decides.
     */
    override fun invoke(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        reader.stateHandler.state.handleCardDecision(result)

}
