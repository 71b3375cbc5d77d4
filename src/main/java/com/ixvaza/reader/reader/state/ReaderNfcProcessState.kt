/*
 * Models the reader while a contactless card is read. It reports an Nfc processing status and
 * routes the calls that are valid at this stage to ReaderStateListener, along with the reader info
 * and request it was built with. A wait-card result either sends the card online or takes the NFC
 * PIN path; after the online step, continueWithOnlineResult forwards the reply together with the
 * card. Retrying the read and resetting to idle are accepted too. Every other operation, including
 * the EMV start, app selection and card decision handlers, is delegated to an
 * InvalidOperationReaderState.
 */
package com.ixvaza.reader.reader.state

import androidx.lifecycle.LiveData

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
import com.ixvaza.reader.reader.ReaderStatus
import com.ixvaza.reader.reader.ReaderTransactionRequest

internal class ReaderNfcProcessState(
    private val mListener: ReaderStateListener,
    private val device: Device,
    private val readerInfo: ReaderInfo,
    private val transactionRequest: ReaderTransactionRequest,
) : ReaderState {

    /**
     * Shared refusal target used by every method this state does not accept.
     */
    private val invalidOperationState = InvalidOperationReaderState()
    override fun connect(): LiveData<Operation<ReaderError, Unit>> = invalidOperationState.connect()

    override val status: ReaderStatus get() {
        return ReaderStatus.Connected.Processing.Card(device, readerInfo, CardReadMode.Nfc)
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.updateInfo()
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        return invalidOperationState.disconnect()
    }

    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        // Uses plain doResetToIdle, not the stop-EMV variant the chip state calls.
        return mListener.doResetToIdle(readerInfo)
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
        return invalidOperationState.handleStartEmvResult(result)
    }

    override fun handleSelectEmvAppResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleSelectEmvAppResult(result)
    }

    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        // A retry passes the stored transaction request again, so the caller does not supply one.
        return mListener.doNfcTryAgain(readerInfo, transactionRequest)
    }

    override fun selectEmvApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.selectEmvApp(emvApp)
    }

    override fun continueWithOnlineResult(
        onlineResultCard: TransactionCard,
        readerResponse: ReaderResponse
    ): LiveData<Operation<ReaderError, ReaderResult>> {
        // Unlike the chip state, the card from the online result is forwarded too, alongside the
        // reply, reader info and stored request.
        return mListener.doSendOnlineResultToNfc(
            readerInfo = readerInfo,
            transactionRequest = transactionRequest,
            readerResponse = readerResponse,
            transactionCard = onlineResultCard
        )
    }

    override fun handleCardDecision(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        return invalidOperationState.handleCardDecision(result)
    }

    override fun handleWaitCardResult(result: ReadCardResult): LiveData<Operation<ReaderError, ReaderResult>> {
        // NFC outcomes arrive through the wait-card handler rather than an EMV start step.
        // Nfc.MustGoOnline sends the card online with the stored request, and a Pin result goes to
        // the NFC PIN path. Anything else, chip results included, falls to the ReaderState default
        // implementation of handleWaitCardResult.
        return when (result) {
            is ReadCardResult.Emv.Nfc.MustGoOnline -> {
                mListener.doCompleteWithMustGoOnline(result.card, transactionRequest)
            }
            is ReadCardResult.Emv.Pin -> {
                mListener.doCompleteWithNfcPin(
                    readerInfo = readerInfo,
                    transactionRequest = transactionRequest,
                    pinResult = result,
                )
            }
            else -> super.handleWaitCardResult(result)
        }
    }
}
