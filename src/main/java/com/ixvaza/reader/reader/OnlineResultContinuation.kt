/*
 * Hands the server's response back to the reader's current state, which continues the transaction
 * for the card with that online result. The card is fixed at construction, so one instance serves
 * one card.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.operation.ReaderError

internal class OnlineResultContinuation(
    private val reader: MposReader,
    private val card: TransactionCard
): (ReaderResponse) -> LiveData<Operation<ReaderError, ReaderResult>> {

    /**
     * The state is looked up on each call, so whichever state is current at response time handles
     * it.
     */
    override fun invoke(readerResponse: ReaderResponse): LiveData<Operation<ReaderError, ReaderResult>> =
        reader.stateHandler.state.continueWithOnlineResult(card, readerResponse)

}
