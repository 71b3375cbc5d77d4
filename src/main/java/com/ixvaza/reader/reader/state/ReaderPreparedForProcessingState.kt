/*
 * Represents a connected reader that has been prepared and is ready to start a card transaction,
 * and answers each ReaderState call for that stage. Only disconnect, startWaitingCard and
 * resetToIdle reach the ReaderStateListener, and each passes the readerInfo given at construction.
 * connect reports success without doing any work, and every other operation is forwarded to a
 * private InvalidOperationReaderState. The one piece of mutable state, waitingForCard, links
 * startWaitingCard to resetToIdle, so a reset made after card waiting began takes a different
 * listener path.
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

internal class ReaderPreparedForProcessingState(
    private val stateListener: ReaderStateListener,
    private val device: Device,
    private val readerInfo: ReaderInfo
) : ReaderState {

    /**
     * Shared handler for every operation this stage does not accept; those calls go through it
     * rather than through the ReaderState interface defaults.
     */
    private val invalidOperationState = InvalidOperationReaderState()

    // Set once card waiting has started, so a reset must stop it first
    private var waitingForCard = false

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return stateListener.doDisconnect(readerInfo)
    }

    override val status: ReaderStatus
        get() = ReaderStatus.Connected.PreparedForProcessing(device, readerInfo)

    /**
     * The reader is already connected in this stage, so connect returns a LiveData that already
     * holds a success event and touches neither the listener nor the device.
     */
    override fun connect(): LiveData<Operation<ReaderError, Unit>> {
        return MutableLiveData(Operation.Success.Event())
    }

    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.configureWithConfigurator(configurator)
    }

    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleCardDecision(result)
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.prepareForProcessing(readerConfiguration)
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.updateInfo()
    }

    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> {
        // Set before the listener call and never cleared in this class, so once any wait is
        // requested, even one that fails, every later reset uses the stop-waiting path.
        waitingForCard = true
        return stateListener.doStartWaitingCard(readerInfo, transactionRequest)
    }

    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.nfcTryAgain()
    }

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleStartEmvResult(result)
    }

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleSelectEmvAppResult(result)
    }

    override fun handleWaitCardResult(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleWaitCardResult(readCardResult)
    }

    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        // Example: prepared, then startWaitingCard, then resetToIdle calls
        // doStopWaitingForCardAndResetToIdle; prepared and then resetToIdle straight away calls
        // doResetToIdle.
        if(waitingForCard) {
            return stateListener.doStopWaitingForCardAndResetToIdle(readerInfo)
        } else {
            return stateListener.doResetToIdle(readerInfo)
        }

    }

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.selectEmvApp(emvApp)
    }

    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.continueWithOnlineResult(onlineResultCard, readerResponse)
    }

}
