/*
 * Defines the operations a reader state can be asked to perform and makes each one refuse by
 * default. Every method body builds a new MutableLiveData that already holds Operation.Error with
 * ReaderErrorType.InvalidOperationForCurrentState. A concrete state therefore overrides only the
 * calls its stage accepts, and an observer of any other call receives that error as soon as it
 * observes. status is the only member without a default, so each state must report its own
 * ReaderStatus.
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

internal interface ReaderState {

    /**
     * The only abstract member; an implementation may compute it on each read, as
     * ReaderRequestingPinState does, so two reads can differ if the state it depends on changes.
     */
    val status: ReaderStatus

    fun connect(): LiveData<Operation<ReaderError, Unit>> {
        // A fresh LiveData is built on each call, so observers of one refused call never see the
        // result of another.
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    /**
     * Returns a ReaderResult operation, unlike the lifecycle calls above, which return Unit; the
     * same split holds for every card-flow method below.
     */
    fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    /**
     * ReaderRequestingPinState calls this default through super for any wait result it does not
     * handle itself, so changing it changes that state's fallback.
     */
    fun handleWaitCardResult(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun selectEmvApp(
        emvApp: EmvApp
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }


    fun handleCardDecision(
        result: ReadCardResult
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }


}
