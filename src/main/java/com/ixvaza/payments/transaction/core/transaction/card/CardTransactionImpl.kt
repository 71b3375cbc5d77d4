/*
 * Runs one card payment as a chain of LiveData steps: require a device, look up and connect its
 * reader, prepare it, choose a read mode, wait for a card, confirm, process online, then
 * disconnect. Each step's successful result is mapped into the next step object, and switchMap
 * turns that step into its running operation. Errors from each operation are mapped in
 * transactionStateSource into RecoverableError states whose retry callback posts a new step into
 * an earlier source. Two shared flags, aborted and currentStepCanAbort, are read and written by
 * every stage and by abort(). All step and retry versions come from one manager and are
 * invalidated together once a terminal state is emitted.
 */
package com.ixvaza.payments.transaction.core.transaction.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.ixvaza.cps.apiclient.auth.TokenHolder
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.model.BigDecimalMoney
import com.ixvaza.cps.utils.function.OneTimeFunction0
import com.ixvaza.cps.utils.general.versionmanager.Version
import com.ixvaza.cps.utils.general.versionmanager.VersionManagerOnlyLastValid
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.operationError
import com.ixvaza.cps.utils.operations.operationSuccess
import com.ixvaza.cps.utils.viewModel.NonUiEventsSubscriber
import com.ixvaza.cps.utils.viewModel.TriggeredEvent
import com.ixvaza.cps.utils.viewModel.addSources
import com.ixvaza.cps.utils.viewModel.map
import com.ixvaza.cps.utils.viewModel.switchMap
import com.ixvaza.payments.transaction.core.processor.gateway.converter.TransactionProcessorApprovalConverter
import com.ixvaza.payments.transaction.core.transaction.card.step.TransactionStep
import com.ixvaza.payments.transaction.core.transaction.card.step.abort.AbortStep
import com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard.ConfirmationError
import com.ixvaza.payments.transaction.core.transaction.card.step.confirmCard.ConfirmationStep
import com.ixvaza.payments.transaction.core.transaction.card.step.connectReader.ConnectReaderStep
import com.ixvaza.payments.transaction.core.transaction.card.step.disconnectReader.DisconnectReaderStep
import com.ixvaza.payments.transaction.core.transaction.card.step.getReader.GetReaderStep
import com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess.OnlineProcessError
import com.ixvaza.payments.transaction.core.transaction.card.step.onlineProcess.OnlineProcessStep
import com.ixvaza.payments.transaction.core.transaction.card.step.prepareForProcess.PrepareForProcessingStep
import com.ixvaza.payments.transaction.core.transaction.card.step.requireDevice.RequireDeviceStep
import com.ixvaza.payments.transaction.core.transaction.card.step.requireReadMode.RequireReadModeStep
import com.ixvaza.payments.transaction.core.transaction.card.step.waitCard.NfcTryAgainStep
import com.ixvaza.payments.transaction.core.transaction.card.step.waitCard.StartCardWaitingResult
import com.ixvaza.payments.transaction.core.transaction.card.step.waitCard.StartWaitingCardStep
import com.ixvaza.payments.transaction.core.transaction.card.step.waitCard.StartWaitingCardStepError
import com.ixvaza.payments.transaction.model.TransactionData
import com.ixvaza.payments.transaction.model.exception.CannotAbortException
import com.ixvaza.payments.transaction.model.gateway.GwPaymentPlan
import com.ixvaza.payments.transaction.model.transaction.TransactionTotal
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionConfirmation
import com.ixvaza.payments.transaction.model.transaction.card.CardTransactionError
import com.ixvaza.payments.transaction.processor.TransactionProcessor
import com.ixvaza.payments.transaction.processor.TransactionProcessorFactory
import com.ixvaza.payments.transaction.processor.gateway.GatewayTransactionData
import com.ixvaza.payments.transaction.transaction.card.CardTransaction
import com.ixvaza.payments.transaction.transaction.card.CardTransactionState
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderStatus
import com.ixvaza.reader.service.ReadersService

import java.math.BigDecimal

/**
 * T is the result type of the transaction processor and C the confirmation subtype handed to the
 * approval converter; both are only enforced by the unchecked casts in onlineProcessStepLiveData.
 */
internal class CardTransactionImpl<T : Any, C: CardTransactionConfirmation>(private val transactionData: TransactionData, val readersService: ReadersService, private val transactionProcessorFactory: TransactionProcessorFactory, private val txProcessorApprovalConverter: TransactionProcessorApprovalConverter<T, C>, private val tokenHolder: TokenHolder, private val logContextFactory: LogContextFactory): CardTransaction {
    private val logContext = logContextFactory.getLogContext("CardTransactionImpl", LogLevel.Info, "--------------------------")
    /**
     * Every step and retry callback gets a version from this one manager, so invalidateAll in
     * invalidateVersions reaches all of them at once.
     */
    private val versionManager = VersionManagerOnlyLastValid()
    private val nonUiEventsSubscriber = NonUiEventsSubscriber()
    /**
     * Set from canAbort() of whichever step started most recently; abort() refuses while it is
     * false, and terminal states and abort() itself set it to false.
     */
    private var currentStepCanAbort = true
    private var aborted = false
    /**
     * Passed to steps and error states as a lambda so they read the current flag value instead of
     * the value at construction time.
     */
    private val abortedProvider: () -> Boolean = { aborted }

    private val requireDeviceStepSource = MutableLiveData<RequireDeviceStep>()
    /**
     * Aborted guard used by every stage below: returning a fresh MutableLiveData that never emits
     * stops the chain at this stage instead of starting the step.
     */
    private val configurableDeviceLiveData = requireDeviceStepSource.switchMap { step ->
        logContext.start("mRequireDeviceStep emitted") { withLowerChild { "$step" } }
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return@switchMap MutableLiveData()
        }

        currentStepCanAbort = step.canAbort()
        return@switchMap step.require()
    }

    /**
     * Builds the reader lookup step from the emitted device and its configuration; it has no abort
     * guard of its own, the guard sits in the next switchMap.
     */
    private val getReaderStepLiveData = configurableDeviceLiveData.map { device ->
        logContext.start("mDevice emitted") { withLowerChild { "$device" } }
        return@map GetReaderStep(readersService, device.device, device.configuration)
    }

    private val readerServiceOperation = getReaderStepLiveData.switchMap { aGetReaderStep ->
        logContext.start("mGetReaderStep emitted") { withLowerChild { "$aGetReaderStep" } }
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return@switchMap MutableLiveData()
        }

        currentStepCanAbort = aGetReaderStep.canAbort()
        return@switchMap aGetReaderStep.getReader()
    }

    /**
     * Only successful lookups continue down the chain; failures of the same operation are turned
     * into an InvalidDevice state in transactionStateSource.
     */
    private val configurableReaderLiveData = readerServiceOperation.operationSuccess()

    /**
     * Latest reader, shared by the abort event and by the reader status stream.
     */
    private val readerLiveData = configurableReaderLiveData.map { it.reader }

    private val connectReaderStepLiveData = configurableReaderLiveData.map { aConfigurableReader ->
        logContext.start("mReader emitted") { withLowerChild { "$aConfigurableReader" } }
        return@map ConnectReaderStep(aConfigurableReader)
    }

    private val connectReaderOperation = connectReaderStepLiveData.switchMap { step ->
        logContext.start("mConnectToReaderStep emitted") { withLowerChild { "$step" } }
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return@switchMap MutableLiveData()
        }

        logContext.log("Changing ReaderState to Connecting")
        currentStepCanAbort = step.canAbort()
        return@switchMap step.connect()
    }

    /**
     * A MediatorLiveData instead of a map so that retry callbacks can post a new
     * PrepareForProcessingStep here directly and restart from preparation without reconnecting.
     */
    private val prepareForProcessingStepSource = MediatorLiveData<PrepareForProcessingStep>().apply {
        addSource(connectReaderOperation.operationSuccess()) { reader ->
            logContext.start("mConnectToReaderOperation.success emitted") { withLowerChild { "$reader" }.withChild { "$reader" } }
            value = PrepareForProcessingStep(reader)
        }
    }

    private val prepareForProcessingOperation = prepareForProcessingStepSource.switchMap { step ->
        logContext.start("mPrepareForProcessingStep emitted") { withLowerChild { "$step" } }
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return@switchMap MutableLiveData()
        }

        currentStepCanAbort = step.canAbort()
        return@switchMap step.prepareForProcessing()
    }

    /**
     * Mediator for the same reason: the ReadModesNotSupported retry posts a fresh
     * RequireReadModeStep here for the same reader.
     */
    private val requireReadModeStepSource = MediatorLiveData<RequireReadModeStep>().apply {
        addSource(prepareForProcessingOperation.operationSuccess()) { reader ->
            logContext.start("mPrepareForProcessingOperation.success emitted") { withLowerChild { "$reader" } }
            value = RequireReadModeStep(abortedProvider, newVersion(), reader, logContextFactory)
        }
    }

    private val requireReadModeOperation = requireReadModeStepSource.switchMap { step ->
        logContext.start("mRequireReadModeStep emitted") { withLowerChild { "$step" } }
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return@switchMap MutableLiveData()
        }

        currentStepCanAbort = step.canAbort()
        return@switchMap step.require()
    }

    /**
     * The read mode result carries reader, reader info and read configuration, which are all the
     * card waiting step needs besides the transaction data.
     */
    private val startWaitingCardStepLiveData = requireReadModeOperation.operationSuccess().map { requireReadModeStepResult ->
        logContext.start("mRequireReadModeOperation.success emitted") { withLowerChild { "$requireReadModeStepResult" } }
        return@map StartWaitingCardStep(abortedProvider, newVersion(), requireReadModeStepResult.configurableReader, requireReadModeStepResult.readerInfo, requireReadModeStepResult.readConfig, transactionData, logContextFactory)
    }

    /**
     * Fed only by the NfcTryAgain retry, which reuses the reader info and read configuration and
     * so skips the read mode stage.
     */
    private val nfcTryAgainStepSource = MutableLiveData<NfcTryAgainStep>()

    /**
     * Holds the operation LiveData itself; whichever of the two sources emitted last decides which
     * wait operation is current.
     */
    private val startWaitingCardOperationSource = MediatorLiveData<LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>>>().apply {
        addSource(startWaitingCardStepLiveData) { aStartWaitingCardStep -> this.value = waitForCard(aStartWaitingCardStep) { aStartWaitingCardStep.startWaitingCard() } }
        addSource(nfcTryAgainStepSource) { anNfcTryAgainStep -> this.value = waitForCard(anNfcTryAgainStep) { anNfcTryAgainStep.tryAgain() } }
    }

    /**
     * Flattens the latest wait operation so its outcomes reach the success and error branches the
     * same way for a first wait and for an NFC retry.
     */
    private val startWaitingCardOperation = startWaitingCardOperationSource.switchMap { it }

    /**
     * Mediator so the InvalidParameter retry can post a cloned confirmation step here with a new
     * version.
     */
    private val confirmationStepSource = MediatorLiveData<ConfirmationStep>().apply {
        addSource(startWaitingCardOperation.operationSuccess()) { b ->
            logContext.start("mWaitingCardOperation.success emitted") { withLowerChild { "$b" }.withChild { ConfirmationStep::class.java.simpleName } }
            this.value = ConfirmationStep(abortedProvider, newVersion(), b.configurableReader, b.readerResult, b.readerInfo, b.readConfig.transactionTotal, transactionData.type, logContextFactory)
        }
    }

    private val confirmationOperation = confirmationStepSource.switchMap { step ->
        logContext.start("mConfirmCardStep emitted") { withLowerChild { "$step" } }
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return@switchMap MutableLiveData()
        }

        currentStepCanAbort = step.canAbort()
        return@switchMap step.confirm()
    }

    private val confirmedData = confirmationOperation.operationSuccess()
    private val onlineProcessStepLiveData = confirmedData.map { aCardConfirmation ->
        logContext.start("mConfirmationOperation.success emitted") { withLowerChild { "$aCardConfirmation" } }
        // Uses the confirmation's updated amount for sales when present; see
        // toGatewayTransactionData.
        val gatewayData = toGatewayTransactionData(aCardConfirmation.confirmation, aCardConfirmation.transactionTotal)

        // A processor is created per confirmed card, with the time zone taken from the
        // confirmation.
        val processor = transactionProcessorFactory.create(gatewayData, aCardConfirmation.confirmation.timeZone)

        // Both casts are unchecked; they hold only when the factory's processor and the
        // confirmation match the T and C this instance was built with.
        @Suppress("UNCHECKED_CAST")
        return@map OnlineProcessStep<T, C>(
            processor as TransactionProcessor<T>,
            aCardConfirmation.configurableReader,
            aCardConfirmation.readerResult,
            aCardConfirmation.readerInfo,
            aCardConfirmation.confirmation as C,
            logContextFactory
        )
    }

    private val onlineProcessOperation = onlineProcessStepLiveData.switchMap { anOnlineProcessStep ->
        logContext.start("mOnlineProcessStep emitted") { withLowerChild { "$anOnlineProcessStep" } }
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return@switchMap MutableLiveData()
        }

        currentStepCanAbort = anOnlineProcessStep.canAbort()
        // The token holder receives the auth token from this confirmation before processing
        // starts.
        tokenHolder.setAppToken(anOnlineProcessStep.confirmation.authToken.token)
        return@switchMap anOnlineProcessStep.process()
    }

    private val onlineProcessSuccess = onlineProcessOperation.operationSuccess()

    /**
     * The disconnect step keeps the whole online result so its fields are still available once the
     * reader is disconnected.
     */
    private val disconnectReaderStepLiveData = onlineProcessSuccess.map {
        logContext.start("mOnlineProcessOperation.success emitted") { withLowerChild { "$it" } }
        return@map DisconnectReaderStep(it, it.reader)
    }

    /**
     * Emits only after the disconnect operation; its value supplies the transaction result, card
     * and confirmation used for the approval state.
     */
    private val onlineProcessSuccessAfterDisconnect = disconnectReaderStepLiveData.switchMap {
        logContext.start("mDisconnectAfterSuccessReaderStep emitted")
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return@switchMap MutableLiveData()
        }
        currentStepCanAbort = it.canAbort()
        return@switchMap it.disconnect()
    }

    /**
     * Mirrors the most recently emitted step of any stage, so the abort event is wired to the
     * latest step of the flow.
     */
    private val transactionStepSource = MediatorLiveData<TransactionStep>().apply {
        addSource(confirmationStepSource) { value = it }
        addSource(getReaderStepLiveData) { value = it }
        addSource(onlineProcessStepLiveData) { value = it }
        addSource(requireDeviceStepSource) { value = it }
        addSource(connectReaderStepLiveData) { value = it }
        addSource(prepareForProcessingStepSource) { value = it }
        addSource(requireReadModeStepSource) { value = it }
        addSource(startWaitingCardStepLiveData) { value = it }
        addSource(disconnectReaderStepLiveData) { value = it }
    }

    private val abortEvent = TriggeredEvent<AbortStep>().apply {
        // The combining predicate always returns true and the step argument is ignored, so the
        // abort step is built only from the current reader.
        withSources(transactionStepSource, readerLiveData, { _, _ -> true }) { _, reader -> value = AbortStep(reader) }
    }
    /**
     * A successful abort is reported as NonRecoverableError Aborted further down.
     */
    private val abortResult = abortEvent.switchMap { it.abort() }

    /**
     * Single outward state stream: steps' own transactionState streams, mapped operation errors,
     * the approval result and the abort result all write into it, and the last write wins.
     */
    private val transactionStateSource = MediatorLiveData<CardTransactionState>().apply {
        addSource(requireDeviceStepSource.switchMap { it.transactionState }) { value = it }

        // Retry callbacks use postValue, which can be called from any thread and delivers the new
        // step on the main thread later; this one restarts from device selection with a fresh
        // version.
        addSource(readerServiceOperation.operationError()) { e ->
            value = CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.InvalidDevice, oneTimeFunction<Unit> {
                requireDeviceStepSource.postValue(RequireDeviceStep(abortedProvider, newVersion(), logContextFactory))
            }, logContextFactory)
        }
        // A failed connection also restarts from device selection rather than retrying the same
        // reader.
        addSource(connectReaderOperation.operationError()) { e ->
            value = CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.ConnectionFailed, oneTimeFunction<Unit> {
                requireDeviceStepSource.postValue(RequireDeviceStep(abortedProvider, newVersion(), logContextFactory))
            }, logContextFactory)
        }
        // Configuration and connection errors restart from device selection; any other reader
        // error retries preparation on the same reader, for example an InternalError leads back to
        // PrepareForProcessingStep(c.configurableReader).
        addSource(prepareForProcessingOperation.operationError()) { c ->
            val state = when (c.readerError.type) {
                // orEmpty turns a missing reader message into an empty string for
                // InvalidParameter.
                ReaderErrorType.ConfigurationInvalid -> CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.InvalidParameter(c.readerError.message.orEmpty()), oneTimeFunction<Unit> {
                    requireDeviceStepSource.postValue(RequireDeviceStep(abortedProvider, newVersion(), logContextFactory))
                }, logContextFactory)
                ReaderErrorType.ConfigurationError -> CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.ConfigurationError, oneTimeFunction<Unit> {
                    requireDeviceStepSource.postValue(RequireDeviceStep(abortedProvider, newVersion(), logContextFactory))
                }, logContextFactory)
                ReaderErrorType.ConnectionError -> CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.ConnectionFailed, oneTimeFunction<Unit> {
                    requireDeviceStepSource.postValue(RequireDeviceStep(abortedProvider, newVersion(), logContextFactory))
                }, logContextFactory)
                else -> CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.InternalError, oneTimeFunction<Unit> {
                    prepareForProcessingStepSource.postValue(PrepareForProcessingStep(c.configurableReader))
                }, logContextFactory)
            }

            value = state
        }

        addSource(requireReadModeStepSource.switchMap { it.transactionState }) { value = it }
        addSource(confirmationStepSource.switchMap { it.transactionState }) { value = it }
        addSource(startWaitingCardStepLiveData.switchMap { it.transactionState }) { value = it }

        // Once aborted, read mode errors are only logged so they do not overwrite the abort
        // outcome.
        addSource(requireReadModeOperation.operationError()) { c ->
            if (abortedProvider()) {
                logContext.log("TRANSACTION IS ABORTED, ignore error: $c")
            } else  value = when (c.readerError.type) {
                ReaderErrorType.ConnectionError -> CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.ConnectionFailed, oneTimeFunction<Unit> {
                    requireDeviceStepSource.postValue(RequireDeviceStep(abortedProvider, newVersion(), logContextFactory))
                }, logContextFactory)
                else -> CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.ReadModesNotSupported, oneTimeFunction<Unit> {
                    // Any non-connection read mode error retries read mode selection on the same
                    // reader.
                    requireReadModeStepSource.postValue(RequireReadModeStep(abortedProvider, newVersion(), c.configurableReader, logContextFactory))
                }, logContextFactory)
            }
        }

        // A rejected card goes back to preparation, while InvalidParameter repeats only the
        // confirmation step.
        addSource(confirmationOperation.operationError()) { c ->
            value = when (c) {
                is ConfirmationError.Rejected -> CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.TransactionRejected, oneTimeFunction<Unit> {
                    prepareForProcessingStepSource.postValue(PrepareForProcessingStep(c.configurableReader))
                }, logContextFactory)
                is ConfirmationError.InvalidParameter -> CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.InvalidParameter(c.message), oneTimeFunction<Unit> {
                    confirmationStepSource.postValue(c.cloneConfirmationStep(newVersion()))
                }, logContextFactory)
            }
        }

        // Card waiting errors are ignored after abort, for the same reason as read mode errors.
        addSource(startWaitingCardOperation.operationError()) { c ->
            if (abortedProvider()) {
                logContext.log("TRANSACTION IS ABORTED, ignore error: $c")
            } else value = when {
                // NfcTryAgain is the only case that retries through nfcTryAgainStepSource; every
                // other error retries from preparation.
                c.readerError.type == ReaderErrorType.NfcTryAgain -> {
                    CardTransactionState.RecoverableError(abortedProvider, CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.NfcTryAgain, c.readerError.message), oneTimeFunction {
                        nfcTryAgainStepSource.postValue(NfcTryAgainStep(newVersion(), c.configurableReader, c.readerInfo, c.readConfig))
                    }, logContextFactory)
                }
                else -> {
                    // Maps reader errors to transaction errors; NfcDenied and ReadError both
                    // become ReadError, and any unlisted type becomes an OfflineDeclined decline,
                    // for example Timeout yields TransactionTimeout and a retry posts a new
                    // preparation step.
                    val e = when(c.readerError.type) {
                        ReaderErrorType.ConnectionError -> CardTransactionError.ConnectionFailed
                        ReaderErrorType.ReadError -> CardTransactionError.ReadError
                        ReaderErrorType.FallbackRequired -> CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.DoFallback, c.readerError.message)
                        ReaderErrorType.NfcDenied -> CardTransactionError.ReadError
                        ReaderErrorType.Timeout -> CardTransactionError.TransactionTimeout
                        ReaderErrorType.Terminated -> CardTransactionError.TransactionResult.Terminated
                        ReaderErrorType.ReaderTransactionRequestNotSupported -> CardTransactionError.ReadModesNotSupported
                        ReaderErrorType.MustRemoveCard -> CardTransactionError.CardInsertion.MustRemoveCard
                        ReaderErrorType.CardMustBeInserted -> CardTransactionError.CardInsertion.CardMustBeInserted
                        ReaderErrorType.DecimalNotSupported -> CardTransactionError.CurrencyExponentNotSupported
                        ReaderErrorType.EmvCardBlocked -> CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.EmvCardBlocked, c.readerError.message)
                        else -> CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.OfflineDeclined, c.readerError.message)
                    }
                    CardTransactionState.RecoverableError(abortedProvider, e, oneTimeFunction<Unit> {
                        prepareForProcessingStepSource.postValue(PrepareForProcessingStep(c.configurableReader))
                    }, logContextFactory)
                }
            }
        }

        addSource(onlineProcessOperation.operationError()) { c ->
            currentStepCanAbort = true
            // OnlineProcessError.Other reasons map one to one onto Declined.Other reasons with the
            // same message; OnlineDeclined keeps its code and processor code.
            value = CardTransactionState.RecoverableError(abortedProvider, when (c) {
                is OnlineProcessError.Other -> when (c.reason) {
                    OnlineProcessError.Other.Reason.InvalidData -> CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.InvalidData, c.message)
                    OnlineProcessError.Other.Reason.ServerError -> CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.ServerError, c.message)
                    OnlineProcessError.Other.Reason.OfflineDeclined -> CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.OfflineDeclined, c.message)
                    OnlineProcessError.Other.Reason.Unauthorized -> CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.Unauthorized, c.message)
                    OnlineProcessError.Other.Reason.UnableToGoOnline -> CardTransactionError.TransactionResult.Declined.Other(CardTransactionError.TransactionResult.Declined.Other.Reason.UnableToGoOnline, c.message)
                }
                is OnlineProcessError.OnlineDeclined -> CardTransactionError.TransactionResult.Declined.Online(c.code, c.processorCode, c.message)
            }, oneTimeFunction<Unit> {
                prepareForProcessingStepSource.postValue(PrepareForProcessingStep(c.configurableReader))
            }, logContextFactory)
        }

        // The approval state is only emitted after the reader has been disconnected.
        addSource(onlineProcessSuccessAfterDisconnect) { value = txProcessorApprovalConverter.convertToTransactionResult(it.transactionResult, it.transactionCard, it.confirmation, transactionData) }
        addSource(abortResult.operationSuccess()) {
            this.value = CardTransactionState.NonRecoverableError(CardTransactionError.Aborted)
        }

        // Approval and non-recoverable errors, including Aborted, are terminal: abort is disabled
        // and every version handed out so far is invalidated.
        nonUiEventsSubscriber.subscribe(this) { state -> if (state is CardTransactionState.NonRecoverableError || state is CardTransactionState.TransactionApproved) {
            currentStepCanAbort = false
            invalidateVersions()
        } }
    }

    /**
     * Status of the latest reader; before a reader exists there is nothing to follow.
     */
    private val readerStatusLiveData = readerLiveData.switchMap { it.status }
    private val readerStatusSource = MediatorLiveData<ReaderStatus>().apply {
        // status ?: notConnected reports NotConnected whenever the reader status is null.
        addSources(readerStatusLiveData, MutableLiveData<ReaderStatus>(ReaderStatus.NotConnected), { _, _ -> true }) { status, notConnected -> value = status ?: notConnected }
    }

    init {
        // Starts the chain; setting value directly means the instance must be constructed on the
        // main thread, as LiveData requires for setValue.
        requireDeviceStepSource.value = RequireDeviceStep(abortedProvider, newVersion(), logContextFactory)
    }

    // Starts the card waiting operation of the given step unless the transaction was aborted
    private fun waitForCard(step: TransactionStep, operation: () -> LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>>): LiveData<Operation<StartWaitingCardStepError, StartCardWaitingResult>> {
        // Shared by the first wait and the NFC retry, so both are logged, guarded against abort
        // and set currentStepCanAbort the same way.
        logContext.start(step.javaClass.name + " emitted") { withLowerChild { "$step" } }
        if (abortedProvider()) {
            logContext.log("TRANSACTION IS ABORTED, Emitting empty MutableLiveData!!!")
            return MutableLiveData()
        }

        logContext.log("Changing ReaderState to Connected.WaitingForCard")
        currentStepCanAbort = step.canAbort()
        return operation()
    }

    /**
     * Replaces the first component of the total with newAmount in net's currency, for example an
     * updated amount of 12.50 becomes 12.50 in the original currency.
     */
    private fun TransactionTotal.withNetAmount(newAmount: BigDecimal) = copy(BigDecimalMoney(newAmount, net.currency))

    /**
     * Only Sale applies the confirmation's updatedAmount and builds a payment plan from
     * installments; Refund and Cancel keep the original total and carry the parent reference
     * number instead.
     */
    private fun toGatewayTransactionData(confirmation: CardTransactionConfirmation, transactionTotal: TransactionTotal): GatewayTransactionData = when (confirmation) {
        is CardTransactionConfirmation.Sale -> GatewayTransactionData.Sale(
            confirmation.updatedAmount?.let { transactionTotal.withNetAmount(it) } ?: transactionTotal,
            confirmation.merchant,
            confirmation.establishment,
            confirmation.ticketNumber,
            confirmation.terminalId,
            confirmation.refNumber,
            confirmation.additionalCardData,
            confirmation.isFallback,
            GwPaymentPlan(confirmation.installments, confirmation.paymentPlan),
            confirmation.externalData,
            confirmation.accountType,
            confirmation.applicationKey
        )
        is CardTransactionConfirmation.Refund -> GatewayTransactionData.Refund(
            transactionTotal,
            confirmation.merchant,
            confirmation.establishment,
            confirmation.ticketNumber,
            confirmation.terminalId,
            confirmation.refNumber,
            confirmation.additionalCardData,
            confirmation.isFallback,
            confirmation.parentRefNumber,
            confirmation.externalData,
            confirmation.accountType,
            confirmation.applicationKey
        )
        is CardTransactionConfirmation.Cancel -> GatewayTransactionData.Cancel(
            transactionTotal,
            confirmation.merchant,
            confirmation.establishment,
            confirmation.ticketNumber,
            confirmation.terminalId,
            confirmation.refNumber,
            confirmation.additionalCardData,
            confirmation.isFallback,
            confirmation.parentRefNumber,
            confirmation.externalData,
            confirmation.accountType,
            confirmation.applicationKey
        )
    }

    /**
     * Called when a terminal state is reached, affecting steps and pending retry callbacks created
     * from this manager.
     */
    private fun invalidateVersions() {
        versionManager.invalidateAll()
    }

    /**
     * Each call hands out a fresh version from the shared manager.
     */
    private fun newVersion(): Version = versionManager.newVersion()

    /**
     * Each retry callback is tied to a fresh version, so invalidateVersions also covers callbacks
     * attached to earlier error states.
     */
    private fun <R> oneTimeFunction(block: () -> R) = OneTimeFunction0(newVersion(), block)

    @Throws(CannotAbortException::class)
    override fun abort() {
        // Throws when the running step cannot abort, after a terminal state, and on a second call,
        // because the first call sets currentStepCanAbort to false.
        if (!currentStepCanAbort) throw CannotAbortException()
        // Set before triggering the event so every stage guard and error handler already sees the
        // transaction as aborted.
        aborted = true
        currentStepCanAbort = false
        // Fires the abort event; its successful result becomes NonRecoverableError Aborted in
        // transactionStateSource.
        abortEvent.call()
    }

    /**
     * Returns the same mediator on every call, so all observers see the same state sequence.
     */
    override fun getTransactionState(): LiveData<CardTransactionState> = transactionStateSource

    /**
     * Returns the same status mediator on every call, with null reader statuses replaced by
     * NotConnected.
     */
    override fun getReaderStatus(): LiveData<ReaderStatus> = readerStatusSource

    override fun getTransactionData() = transactionData
}
