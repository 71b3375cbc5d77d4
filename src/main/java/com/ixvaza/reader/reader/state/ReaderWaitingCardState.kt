/*
 * Represents the reader state while it waits for a card for a given transaction request, and
 * reports WaitingForCard status. Ten of its methods, including connect, disconnect and a second
 * startWaitingCard, answer at once with a new MutableLiveData holding a ReaderBusy error. Only
 * nfcTryAgain and resetToIdle do work, by delegating to the listener with the stored reader info.
 * configureWithConfigurator and updateInfo are forwarded to a private InvalidOperationReaderState.
 * Beyond the constructor values, no state is kept.
 */
package com.ixvaza.reader.reader.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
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
 * The transaction request stored here is the one that started the wait, and it feeds both status
 * and nfcTryAgain.
 */
internal class ReaderWaitingCardState(
    private val mListener: ReaderStateListener,
    private val device: Device,
    private val readerInfo: ReaderInfo,
    private val readerTransactionRequest: ReaderTransactionRequest
) : ReaderState {

    private val invalidOperationState = InvalidOperationReaderState()

    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.configureWithConfigurator(configurator)
    }

    override fun connect(): LiveData<Operation<ReaderError, Unit>> {
        // A MutableLiveData created with a value holds it immediately, so an observer gets the
        // ReaderBusy error as soon as it subscribes, and nothing is started.
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun continueWithOnlineResult(onlineResultCard: TransactionCard, readerResponse: ReaderResponse): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override val status: ReaderStatus
        get() = ReaderStatus.Connected.WaitingForCard(device, readerInfo, readerTransactionRequest)

    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun handleWaitCardResult(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        // Card results are also answered with ReaderBusy here, and the passed ReadCardResult is
        // never examined.
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        // Retrying NFC reuses the request stored at construction rather than taking a new one, so
        // the retry keeps the same transaction details.
        return mListener.doNfcTryAgain(readerInfo, readerTransactionRequest)
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        // Uses the listener's stop-waiting variant of reset, unlike ReaderSwipeProcessState, which
        // calls doResetToIdle.
        return mListener.doStopWaitingForCardAndResetToIdle(readerInfo)
    }

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> {
        // A second wait request made while already waiting is refused and does not replace the
        // stored request.
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ReaderBusy)))
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        // Unlike the other rejections, this call goes to the invalid operation state instead of
        // reporting ReaderBusy.
        return invalidOperationState.updateInfo()
    }

}
