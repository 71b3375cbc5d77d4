/*
 * Wraps a state whose status is card processing and presents it as PIN entry, forwarding almost
 * every call to the wrapped processingState. The init block rejects any wrapped state that does
 * not report ReaderStatus.Connected.Processing.Card. The status getter repeats that check on each
 * read, because it reads the wrapped state's status live. Only handleWaitCardResult and
 * resetToIdle behave differently from the wrapped state: they go to the ReaderStateListener
 * directly, using either the transactionRequest captured at construction or the readerInfo taken
 * from status.
 */
package com.ixvaza.reader.reader.state

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.ReaderStatus
import com.ixvaza.reader.reader.ReaderTransactionRequest

// Decorates a card-processing state while the PIN is being requested
internal class ReaderRequestingPinState(
    private val stateListener: ReaderStateListener,
    val device: Device,
    private val processingState: ReaderState,
    private val transactionRequest: ReaderTransactionRequest
) : ReaderState {

    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        return processingState.configureWithConfigurator(configurator)
    }

    /**
     * The transactionRequest parameter shadows the stored property, so the wrapped state receives
     * the caller's request, not the one captured at construction.
     */
    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> {
        return processingState.startWaitingCard(transactionRequest)
    }

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> {
        return processingState.selectEmvApp(emvApp)
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        return processingState.prepareForProcessing(readerConfiguration)
    }

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return processingState.handleSelectEmvAppResult(result)
    }

    override fun connect(): LiveData<Operation<ReaderError, Unit>> {
        return processingState.connect()
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        return processingState.updateInfo()
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return processingState.disconnect()
    }

    override fun handleWaitCardResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        // A swipe, or an NFC read that must go online, is completed through the listener with the
        // stored transactionRequest; that listener call takes no readerInfo.
        return when (result) {
            is ReadCardResult.Swipe -> {
                stateListener.doCompleteWithMustGoOnline(result.card, transactionRequest)
            }
            is ReadCardResult.Emv.Nfc.MustGoOnline -> {
                stateListener.doCompleteWithMustGoOnline(
                    result.card,
                    transactionRequest
                )
            }
            else -> {
                // super resolves to the ReaderState interface default, which returns an
                // InvalidOperationForCurrentState error; these other results are not passed to
                // processingState.
                super.handleWaitCardResult(result)
            }
        }
    }

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return processingState.handleStartEmvResult(result)
    }

    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return processingState.handleCardDecision(result)
    }

    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        // Skips processingState and resets through the listener, using the readerInfo read via
        // status. The status getter throws IllegalStateException if the wrapped state has left
        // card processing, and the cast throws ClassCastException if the status is not a
        // ReaderStatus.Connected.
        return stateListener.doResetToIdle((status as ReaderStatus.Connected).readerInfo)
    }

    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        return processingState.nfcTryAgain()
    }

    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        return processingState.continueWithOnlineResult(onlineResultCard, readerResponse)
    }

    override val status: ReaderStatus
        get() {
            // Recomputed on every read: device comes from this wrapper, while readerInfo and
            // cardReadMode are taken from the wrapped Processing.Card status.
            val processingStatus = processingState.status
            if (processingStatus is ReaderStatus.Connected.Processing.Card) {
                return ReaderStatus.Connected.Processing.Pin(
                    device,
                    processingStatus.readerInfo,
                    processingStatus.cardReadMode
                )
            } else {
                throw IllegalStateException("RequestingPinState can only decorate a ProcessingCard State")
            }
        }

    init {
        if (processingState.status !is ReaderStatus.Connected.Processing.Card) {
            throw IllegalStateException("RequestingPinState can only decorate a ProcessingCard State")
        }
    }


}
