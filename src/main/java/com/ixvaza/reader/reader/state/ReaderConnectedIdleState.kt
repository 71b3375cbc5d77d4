/*
 * Models a connected reader with no card work in progress. It reports an Idle status and passes
 * the maintenance calls (configure, update info, disconnect, prepare for processing) to
 * ReaderStateListener along with its stored reader info. Every card-flow call, including starting
 * a card wait, is delegated to an InvalidOperationReaderState. connect and resetToIdle return an
 * already-completed success, since the reader is already connected and idle.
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
import com.ixvaza.reader.reader.ReaderStatus
import com.ixvaza.reader.reader.ReaderTransactionRequest

internal class ReaderConnectedIdleState(
    private val mListener: ReaderStateListener,
    private val device: Device,
    private val readerInfo: ReaderInfo
) : ReaderState {
    /**
     * Receives every card-flow call this state does not accept, so those methods share one refusal
     * behaviour.
     */
    private val invalidOperationState = InvalidOperationReaderState()
    /**
     * The configurator is paired with this reader's info; the state itself keeps no record of the
     * configuration.
     */
    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        return mListener.doConfigureWithConfigurator(configurator, readerInfo)
    }

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleSelectEmvAppResult(result)
    }

    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleCardDecision(result)
    }

    override fun handleWaitCardResult(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleWaitCardResult(readCardResult)
    }

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleStartEmvResult(result)
    }

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.selectEmvApp(emvApp)
    }

    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.nfcTryAgain()
    }

    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.startWaitingCard(transactionRequest)
    }

    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.continueWithOnlineResult(onlineResultCard, readerResponse)
    }

    /**
     * Built fresh on each read from the constructor values, so it does not change for this
     * instance.
     */
    override val status: ReaderStatus get() {
        return ReaderStatus.Connected.Idle(
            device = device,
            readerInfo = readerInfo,
        )
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        return mListener.doUpdateInfo(readerInfo)
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return mListener.doDisconnect(readerInfo)
    }

    /**
     * A new MutableLiveData already holding Operation.Success.Event, so observers receive success
     * at once and no listener call is made.
     */
    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Success.Event())
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        return mListener.doPrepareForProcessing(readerInfo, readerConfiguration)
    }

    /**
     * This gives the same immediate success as resetToIdle; doConnect is not called from this
     * state.
     */
    override fun connect(): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Success.Event())
    }
}
