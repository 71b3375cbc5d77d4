/*
 * Represents the reader state in which a swiped card is being processed, and reports a Card
 * processing status with Swipe read mode. A swipe result reaching handleWaitCardResult goes to
 * SwipePinDecider. Its callback then asks the listener either to continue with swipe PIN entry or
 * to complete as must-go-online. An online response becomes an approved or declined completion,
 * and resetToIdle goes back through the listener. The remaining ReaderState methods are forwarded
 * unchanged to a private InvalidOperationReaderState.
 */
package com.ixvaza.reader.reader.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.viewModel.replicate
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.ReaderStatus
import com.ixvaza.reader.reader.ReaderTransactionRequest
import com.ixvaza.reader.reader.SwipePinDecider

internal class ReaderSwipeProcessState(
    private val mListener: ReaderStateListener,
    private val device: Device,
    private val readerInfo: ReaderInfo,
    private val transactionRequest: ReaderTransactionRequest,
    private val swipePinDecider: SwipePinDecider
) : ReaderState
{
    // One instance per state object, used as the target for every call this state forwards instead
    // of handling itself.
    private val invalidOperationState = InvalidOperationReaderState()

    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.configureWithConfigurator(configurator)
    }

    override fun connect(): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.connect()
    }

    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        // Only an approved response passes the card on; a declined response completes with a null
        // card.
        if (readerResponse.isApproved)
            return mListener.doCompleteWithCardDecisionApproved(readerInfo, onlineResultCard)
        else
            return mListener.doCompleteWithCardDecisionDeclined(readerInfo,null)
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.disconnect()
    }

    // Built anew on each read from the constructor values, so it always reports this swipe's
    // device and reader info.
    override val status: ReaderStatus
        get() = ReaderStatus.Connected.Processing.Card(device, readerInfo, CardReadMode.Swipe)


    override fun handleCardDecision(
        result: ReadCardResult
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleCardDecision(result)
    }

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleSelectEmvAppResult(result)
    }

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleStartEmvResult(result)
    }

    override fun handleWaitCardResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return if (result is ReadCardResult.Swipe) {
            // A MediatorLiveData is returned at once because the PIN decision arrives later
            // through a callback; callers first see Loading, then the chosen source as passed
            // through replicate.
            val resultData = MediatorLiveData<Operation<ReaderError, ReaderResult>>()
            resultData.postValue(Operation.Loading())
            // When pin is true the swipe continues with PIN entry; otherwise the card completes as
            // must-go-online with the transaction request stored at construction.
            swipePinDecider.decide(result.card) { pin ->
                val source: LiveData<Operation<ReaderError, ReaderResult>> = if (pin)
                    mListener.doContinueWithSwipePin(readerInfo, transactionRequest, result.card)
                else
                    mListener.doCompleteWithMustGoOnline(result.card, transactionRequest)
                resultData.replicate(source)
            }
            resultData
        } else {
            // Any other kind of ReadCardResult falls back to the ReaderState default
            // implementation rather than to the invalid operation state.
            super.handleWaitCardResult(result)
        }
    }

    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.nfcTryAgain()
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.prepareForProcessing(readerConfiguration)
    }

    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        // Reset is one of the few calls this state handles itself, delegating to the listener with
        // the current reader info.
        return mListener.doResetToIdle(readerInfo)
    }

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError,ReaderResult>> {
        return invalidOperationState.selectEmvApp(emvApp)
    }

    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest):LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.startWaitingCard(transactionRequest)
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.updateInfo()
    }
}
