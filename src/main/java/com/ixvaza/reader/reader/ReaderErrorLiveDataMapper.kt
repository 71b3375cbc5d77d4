/*
 * Turns a reader error into LiveData for an operation that expects a card-read result. Most errors
 * become an already-set MutableLiveData holding Operation.Error. A Terminated error during a
 * refund or cancel, while the reader still waits for a card, takes a different path: the handler
 * re-enters the waiting state and the hardware reader starts a fresh NFC read.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.state.ReaderWaitingCardState

private class ReaderErrorLiveDataMapper(
    private val request: ReaderTransactionRequest,
    private val reader: MposReader,
    private val info: ReaderInfo
) : (ReaderError) -> LiveData<Operation<ReaderError, ReadCardResult>> {

    override fun invoke(error: ReaderError): LiveData<Operation<ReaderError, ReadCardResult>> {
        val errorLiveData: LiveData<Operation<ReaderError, ReadCardResult>>
        when (error.type) {
            ReaderErrorType.Terminated -> {
                // The compiler only accepts the later read of errorLiveData if every path assigns
                // it, so these branches must cover every TransactionType. Sale reports the error
                // directly.
                when (request.transactionType) {
                    TransactionType.Sale -> errorLiveData = MutableLiveData(Operation.Error(error))

                    TransactionType.Refund, TransactionType.Cancel -> {
                        // The state is checked before setWaitingForCard changes it. In any other
                        // state, the Terminated error is passed on like any other error.
                        if (reader.stateHandler.state is ReaderWaitingCardState) {
                            reader.stateHandler.setWaitingForCard(info, request)
                            errorLiveData = reader.hardwareReader.readNfcCardTerminated()
                        } else {
                            errorLiveData = MutableLiveData(Operation.Error(error))
                        }
                    }
                }
            }

            else -> errorLiveData = MutableLiveData(Operation.Error(error))
        }
        return errorLiveData
    }
}
