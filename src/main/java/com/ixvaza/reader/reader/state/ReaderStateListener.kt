/*
 * Declares the work a reader state hands off once it has decided an operation is allowed. Each
 * method is named do plus the action and returns a LiveData carrying the outcome as an Operation
 * with ReaderError. Most methods take the ReaderInfo the calling state holds, and the card-flow
 * ones also take the ReaderTransactionRequest in progress. Calls that change the reader's
 * lifecycle or setup return Unit, while calls that advance a card transaction return a
 * ReaderResult.
 */
package com.ixvaza.reader.reader.state

import androidx.lifecycle.LiveData
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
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
import com.ixvaza.reader.reader.ReaderTransactionRequest

internal interface ReaderStateListener {

    fun doConfigureWithConfigurator(
        configurator: ReaderConfigurator,
        readerInfo: ReaderInfo
    ): LiveData<Operation<ReaderError, Unit>>

    /**
     * Takes no ReaderInfo, unlike the other lifecycle calls.
     */
    fun doConnect(): LiveData<Operation<ReaderError, Unit>>

    fun doDisconnect(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>>

    fun doUpdateInfo(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>>

    fun doPrepareForProcessing(
        readerInfo: ReaderInfo,
        readerConfiguration: ReaderConfiguration
    ): LiveData<Operation<ReaderError, Unit>>

    /**
     * encryptedData is nullable, so a declined decision may be reported without encrypted card
     * data.
     */
    fun doCompleteWithCardDecisionDeclined(
        readerInfo: ReaderInfo,
        encryptedData: EncryptedData?
    ): LiveData<Operation<ReaderError, ReaderResult>>

    fun doCompleteWithCardDecisionApproved(
        readerInfo: ReaderInfo,
        card: TransactionCard
    ): LiveData<Operation<ReaderError, ReaderResult>>

    fun doCompleteWithNfcPin(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest,
        pinResult: ReadCardResult.Emv.Pin
    ): LiveData<Operation<ReaderError, ReaderResult>>

    fun doCompleteWithChipPin(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest,
        pinResult: ReadCardResult.Emv.Pin
    ): LiveData<Operation<ReaderError, ReaderResult>>

    fun doContinueWithSwipePin(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest,
        card: TransactionCard.Magnetic
    ): LiveData<Operation<ReaderError, ReaderResult>>

    /**
     * Takes only the candidate apps, with no ReaderInfo and no transaction request.
     */
    fun doCompleteWithMustSelectEmvApp(
        availableApps: List<EmvApp>
    ): LiveData<Operation<ReaderError, ReaderResult>>

    /**
     * Called by ReaderRequestingPinState for swipe results and for NFC results that must go
     * online; it receives the card and the request but no ReaderInfo.
     */
    fun doCompleteWithMustGoOnline(
        card: TransactionCard,
        transactionRequest: ReaderTransactionRequest
    ) : LiveData<Operation<ReaderError, ReaderResult>>

    /**
     * The NFC variant also receives the TransactionCard, which the chip variant below does not.
     */
    fun doSendOnlineResultToNfc(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest,
        readerResponse: ReaderResponse,
        transactionCard: TransactionCard
    ) : LiveData<Operation<ReaderError, ReaderResult>>

    fun doSendOnlineResultToChip(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest,
        readerResponse: ReaderResponse
    ) : LiveData<Operation<ReaderError, ReaderResult>>

    fun doSelectEmvApp(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest,
        emvApp: EmvApp
    ): LiveData<Operation<ReaderError, ReaderResult>>

    fun doStartEmv(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest
    ): LiveData<Operation<ReaderError, ReaderResult>>

    fun doNfcTryAgain(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest
    ): LiveData<Operation<ReaderError, ReaderResult>>

    /**
     * Called by ReaderPreparedForProcessingState.startWaitingCard after that state marks card
     * waiting as started.
     */
    fun doStartWaitingCard(
        readerInfo: ReaderInfo,
        transactionRequest: ReaderTransactionRequest
    ): LiveData<Operation<ReaderError, ReaderResult>>

    /**
     * Plain reset, used by ReaderPreparedForProcessingState before card waiting starts and by
     * ReaderRequestingPinState in every case.
     */
    fun doResetToIdle(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>>

    fun doStopEmvAndResetToIdle(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>>

    /**
     * Used instead of doResetToIdle by ReaderPreparedForProcessingState once card waiting has been
     * started.
     */
    fun doStopWaitingForCardAndResetToIdle(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>>
}
