/*
 * A reader state that refuses every operation it defines. Each call builds a new MutableLiveData
 * already holding an Operation.Error of type InvalidOperationForCurrentState, so an observer
 * receives the failure as soon as it observes. None of these overrides changes state or touches
 * the reader, so repeated calls return equal but independent errors. Reading status throws a
 * RuntimeException, so code must not query status on this state.
 */
package com.ixvaza.reader.reader.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderStatus
import com.ixvaza.reader.reader.ReaderTransactionRequest

class InvalidOperationReaderState : ReaderState {
    /**
     * The error is the LiveData's initial value rather than a posted one, so it is already present
     * when the LiveData is returned.
     */
    override fun connect(): LiveData<Operation<ReaderError, Unit>> = MutableLiveData<Operation<ReaderError, Unit>>(
        Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
    )

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> = MutableLiveData<Operation<ReaderError, Unit>>(
        Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
    )

    /**
     * The getter throws on every read, not once at construction, so logging or comparing status
     * must avoid this state.
     */
    override val status: ReaderStatus
        get() = throw RuntimeException("Must Implement status")

    /**
     * The request is not inspected; the same error comes back regardless of its modes or amount.
     */
    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    override fun handleWaitCardResult(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    /**
     * Both arguments are ignored and nothing is forwarded to the reader.
     */
    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    /**
     * The configuration is ignored and nothing is applied.
     */
    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> =
        MutableLiveData<Operation<ReaderError, Unit>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    /**
     * Even a reset is refused here, unlike ReaderBusyState, which forwards resets to its
     * sub-state.
     */
    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> =
        MutableLiveData<Operation<ReaderError, Unit>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )

    /**
     * The configurator is ignored; the same error is returned.
     */
    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> =
        MutableLiveData<Operation<ReaderError, Unit>>(
            Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState))
        )
}
