/*
 * Models the reader while a chip card is being processed. It reports a Chip processing status and
 * turns each card result into a ReaderStateListener call, using the reader info and transaction
 * request it was built with. Its handlers cover card insertion, EMV start, application selection,
 * the online reply and the card's final decision. Connecting, disconnecting, updating info,
 * configuring, preparing and starting a new card wait are delegated to an
 * InvalidOperationReaderState.
 */
package com.ixvaza.reader.reader.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.CardReadMode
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
 * Unlike the other constructor values, device is public; readerInfo and transactionRequest stay
 * fixed for this state's life and are reused in the listener calls below.
 */
internal class ReaderChipProcessState(
    private val mListener: ReaderStateListener,
    val device: Device,
    private val readerInfo: ReaderInfo,
    private val transactionRequest: ReaderTransactionRequest,
) : ReaderState {

    /**
     * Shared refusal target: every method this state does not accept returns what this object
     * returns for the same call.
     */
    private val invalidOperationState = InvalidOperationReaderState()

    override fun connect(): LiveData<Operation<ReaderError, Unit>> = invalidOperationState.connect()

    /**
     * Rebuilt on each read from the constructor values, so it always reports Processing.Card with
     * CardReadMode.Chip for this device.
     */
    override val status: ReaderStatus get() {
        return ReaderStatus.Connected.Processing.Card(device, readerInfo, CardReadMode.Chip)
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.updateInfo()
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.disconnect()
    }

    /**
     * Unlike the NFC state's plain doResetToIdle, resetting from chip processing calls the
     * listener's stop-EMV variant with the stored reader info.
     */
    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        return mListener.doStopEmvAndResetToIdle(readerInfo)
    }

    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.configureWithConfigurator(configurator)
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.prepareForProcessing(readerConfiguration)
    }

    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.startWaitingCard(transactionRequest)
    }

    override fun handleStartEmvResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        // Only Emv results are dispatched here; a non-Emv result goes to the ReaderState default
        // implementation.
        return if (result is ReadCardResult.Emv) {
            // MustSelectEmvApp hands the card's app list to the listener, MustGoOnline hands over
            // the card with the stored request, and Pin takes the chip PIN path. Any other Emv
            // subtype yields an immediate EmvReadError in a new MutableLiveData.
            when (result) {
                is ReadCardResult.Emv.Chip.MustSelectEmvApp -> {
                    mListener.doCompleteWithMustSelectEmvApp(result.apps)
                }
                is ReadCardResult.Emv.Chip.MustGoOnline -> {
                    mListener.doCompleteWithMustGoOnline(result.card, transactionRequest)
                }
                is ReadCardResult.Emv.Pin -> {
                    mListener.doCompleteWithChipPin(readerInfo, transactionRequest, result)
                }
                else -> MutableLiveData(
                    Operation.Error(ReaderError(ReaderErrorType.EmvReadError))
                )
            }
        } else super.handleStartEmvResult(result)
    }

    /**
     * After an app is chosen, Pin continues on the chip PIN path and MustGoOnline sends the card
     * online; other results do not become an EmvReadError here.
     */
    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return when (result) {
            is ReadCardResult.Emv.Pin -> {
                mListener.doCompleteWithChipPin(
                    readerInfo = readerInfo,
                    transactionRequest = transactionRequest,
                    pinResult = result,
                )
            }
            is ReadCardResult.Emv.Chip.MustGoOnline -> mListener.doCompleteWithMustGoOnline(result.card,
                transactionRequest)
            else -> super.handleStartEmvResult(result)
        }
    }

    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.nfcTryAgain()
    }

    /**
     * Only the EmvApp comes from the caller; reader info and request are the ones this state was
     * built with.
     */
    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> {
        return mListener.doSelectEmvApp(
            readerInfo,
            transactionRequest,
            emvApp
        )
    }

    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        // The online reply goes back to the chip through the listener, paired with the stored
        // reader info and request.
        return mListener.doSendOnlineResultToChip(
            readerInfo = readerInfo,
            transactionRequest = transactionRequest,
            readerResponse = readerResponse,
        )
    }

    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return if (result is ReadCardResult.Emv) {
            // Approved passes the approved card and Declined passes the encrypted reversal data,
            // each with the reader info; any other Emv subtype gives an immediate EmvReadError.
            when (result) {
                is ReadCardResult.Emv.Chip.OnlineResult.Approved -> {
                    mListener.doCompleteWithCardDecisionApproved(readerInfo, result.card)
                }
                is ReadCardResult.Emv.Chip.OnlineResult.Declined -> {
                    mListener.doCompleteWithCardDecisionDeclined(readerInfo, result.encryptedReversalData)
                }
                else -> MutableLiveData(
                    Operation.Error(ReaderError(ReaderErrorType.EmvReadError))
                )
            }
        } else super.handleStartEmvResult(result)
    }

    override fun handleWaitCardResult(readCardResult: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        // Only an inserted chip card starts EMV, with the stored request; every other result, NFC
        // ones included, becomes a ReadError.
        return when (readCardResult) {
            is ReadCardResult.Emv.Chip.Inserted -> {
                mListener.doStartEmv(readerInfo, transactionRequest)
            }
            else -> {
                MutableLiveData(
                    Operation.Error(ReaderError(ReaderErrorType.ReadError))
                )
            }
        }
    }
}
