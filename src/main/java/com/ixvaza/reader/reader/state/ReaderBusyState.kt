/*
 * Wraps another reader state while the reader is occupied. Ten operations that would start new
 * work get an immediate ReaderBusy error: connecting, disconnecting, preparing, waiting for a
 * card, the EMV steps, the card decision and the online result. resetToIdle,
 * configureWithConfigurator, nfcTryAgain, updateInfo and status are forwarded to the wrapped
 * state, and its results come back unchanged. The class is open so that subclasses can replace
 * status, as the connecting variant does.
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

/**
 * subState is fixed at construction, so every forwarded call reaches this same instance.
 */
internal open class ReaderBusyState(private val subState: ReaderState) : ReaderState {
    override fun connect(): LiveData<Operation<ReaderError, Unit>> =
        MutableLiveData<Operation<ReaderError, Unit>>(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> =
        MutableLiveData<Operation<ReaderError, Unit>>(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> =
        MutableLiveData<Operation<ReaderError, Unit>>(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))

    /**
     * Forwarded so that a busy reader can still be reset. Whatever the sub-state returns,
     * including its own errors, is passed through.
     */
    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        return subState.resetToIdle()
    }

    /**
     * Configuration updates go to the sub-state rather than being refused.
     */
    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> =
        subState.configureWithConfigurator(configurator)

    /**
     * Read on each access, so it tracks the sub-state's current status rather than a snapshot.
     */
    override val status: ReaderStatus
        get() = subState.status

    /**
     * The request is not stored, so a caller rejected here must submit it again later.
     */
    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.ReaderBusy))
        )

    override fun handleWaitCardResult(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.ReaderBusy))
        )

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.ReaderBusy))
        )

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))


    /**
     * Like the other rejections, each call makes a new LiveData that holds ReaderBusy as its
     * initial value.
     */
    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))

    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> =
        MutableLiveData<Operation<ReaderError, ReaderResult>>(
            Operation.Error(ReaderError(ReaderErrorType.ReaderBusy))
        )

    /**
     * An NFC retry passes straight through, so the sub-state decides whether it is allowed.
     */
    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        return subState.nfcTryAgain()
    }

    /**
     * Info updates are likewise left to the sub-state, including any error it returns.
     */
    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        return subState.updateInfo()
    }
}
