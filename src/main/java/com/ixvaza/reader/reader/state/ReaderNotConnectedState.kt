/*
 * Models a reader with no connection. connect is the only call that reaches ReaderStateListener,
 * and disconnect succeeds at once. Every other operation returns a ConnectionError without
 * touching the reader, and the status is always NotConnected.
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
 * Holds only the listener; unlike the connected states it has no device or reader info, so its
 * status carries neither.
 */
internal class ReaderNotConnectedState(
    private val mListener: ReaderStateListener
) : ReaderState {

    /**
     * Generic in T so one helper serves both the Unit and ReaderResult return types. Each call
     * builds a new MutableLiveData already holding Operation.Error(ConnectionError), so observers
     * get the error as soon as they observe.
     */
    private fun <T>connectionError() : LiveData<Operation<ReaderError, T>> =
        MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.ConnectionError)))

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return connectionError()
    }

    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return connectionError()
    }

    override fun handleWaitCardResult(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return connectionError()
    }

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return connectionError()
    }

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> {
        return connectionError()
    }

    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        return connectionError()
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        return connectionError()
    }

    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        return connectionError()
    }

    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        return connectionError()
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>>
        = connectionError()

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        // Disconnecting an unconnected reader counts as done: success is returned immediately and
        // the listener is not called.
        return MutableLiveData(Operation.Success.Event())
    }

    override val status: ReaderStatus get() {
        return ReaderStatus.NotConnected
    }

    override fun connect(): LiveData<Operation<ReaderError, Unit>> {
        // This is the only method here that calls the listener; its LiveData comes from doConnect
        // unchanged.
        return mListener.doConnect()
    }

    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        // Resetting needs a connected reader, so it fails with ConnectionError, like the card
        // operations.
        return connectionError()
    }

    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> {
        return connectionError()
    }
}
