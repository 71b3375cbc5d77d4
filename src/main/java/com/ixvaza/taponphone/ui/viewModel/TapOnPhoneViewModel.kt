/*
 * Drives a tap-on-phone card payment screen. It builds an NFC terminal from the first merchant
 * settings and the operation's currency, starts the card wait once the screen is resumed, nothing
 * is loading and no error is shown, and aborts the wait on pause. Terminal events arrive through
 * the inner callback, which writes card state, loading, errors and card data on the main thread,
 * then fires events that subclasses observe to go online. Mediators combine errors, loading and
 * lifecycle flags to decide when to start, abort, retry, cancel, approve or navigate back, and
 * onCleared drops every observer kept in compositeActions.
 */
package com.ixvaza.taponphone.ui.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.payment.card.CardAidInfo
import app.payment.card.CardData
import app.payment.card.TrackData
import com.ixvaza.logger.context.LogContext
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.ixvaza.tapOnPhoneSdk.card.CardVerificationMethod
import com.ixvaza.tapOnPhoneSdk.card.EmvCard
import com.ixvaza.tapOnPhoneSdk.nfc.NfcAdapter
import com.ixvaza.tapOnPhoneSdk.nfc.NfcTerminal
import com.ixvaza.tapOnPhoneSdk.nfc.TapOnPhoneCallback
import com.ixvaza.tapOnPhoneSdk.nfc.UserInterfaceRDMessage
import com.ixvaza.tapOnPhoneSdk.nfc.emv.EmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.emv.IntermediateEmvTransactionOutcome
import com.ixvaza.tapOnPhoneSdk.nfc.identifier.Brand
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionAmount
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionConfiguration
import com.ixvaza.tapOnPhoneSdk.nfc.transaction.TransactionError
import com.ixvaza.taponphone.service.TapOnPhoneTerminalService
import com.ixvaza.taponphone.ui.model.CardFlowDialog
import com.ixvaza.taponphone.ui.model.CardState
import com.ixvaza.taponphone.ui.model.NavigateToReaderDirection
import com.ixvaza.taponphone.ui.model.TapOnPhoneError
import com.ixvaza.taponphone.ui.model.TxApproved
import com.ixvaza.taponphone.ui.model.TxApprovedDirection
import com.model.ixvaza.checkout.OperationRequest
import com.model.ixvaza.model.CardBrand2 as CardBrand
import com.model.ixvaza.model.EncryptedTransactionKey
import com.model.ixvaza.model.IdentifiedName
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MerchantSettings
import com.model.ixvaza.model.reader.ReaderModel
import device.TerminalDevice
import payment.PaymentFragmentType as CardFlowDialogType
import com.model.ixvaza.model.TransactionKey
import com.ixvaza.cps.model.checkout.key.TransactionKeyId
import results.ApiFailure
import app.prefs.StringUtils.padNumberString
import payment.PaymentFragmentType
import app.resources3.mapToIsLoading as isResourceLoading
import app.resources3.unwrapPresent
import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import app.state.ViewModelEvent
import app.state.combineFiveLatest
import app.state.combineThreeLatest
import app.state.map
import app.state.filter
import app.state.withEvent
import app.state.switchMap2
import app.account3.SubsidiaryService
import threading.runOnMainThread

/**
 * Abstract base: subclasses implement showCardFlowDialog and react to the protected events and
 * LiveData. As a LoadingState it exposes loadingBehavior's aggregate, to which it adds login,
 * subsidiary and terminal-creation loading, approvals and its own loadingFlag.
 */
abstract class TapOnPhoneViewModel(
    private val context: Context,
    loginDataService: LoginDataService,
    subsidiaryService: SubsidiaryService,
    private val terminalService: TapOnPhoneTerminalService,
    internal val operationRequest: OperationRequest,
    private val nfcAdapter: NfcAdapter,
    logContextFactory: LogContextFactory,
    private val loadingBehavior: LoadingAggregator,
) : ViewModel(),
    LoadingState {
    /**
     * Set by onCardRead and onReProcessCompleted when the outcome is an OnlineRequest;
     * reprocessAction calls onReprocess on it, so a reprocess before the first online request does
     * nothing.
     */
    protected var pendingOnlineRequest: EmvTransactionOutcome.OnlineRequest? = null

    protected val logContext: LogContext =
        logContextFactory.getLogContext(
            "TapOnPhoneViewModel",
            LogLevel.Debug,
            "--------------------------------------------------",
        )

    /**
     * Only Present subsidiary values reach this mediator, and the first one is kept, so
     * readerStateData, terminalData and the subsidiary observable all work from a single merchant
     * setting.
     */
    private val subsidiaryData: MediatorLiveData<MerchantSettings> =
        MediatorLiveData<MerchantSettings>().apply {
            addSource(
                subsidiaryService.subsidiaryLiveData.unwrapPresent(),
            ) {
                // Only the first subsidiary value is kept
                if (value == null) {
                    value = it
                }
            }
        }

    /**
     * errorData reads isActive and supportedBrands from this config; supportedBrandsData exposes
     * the brand set to the UI.
     */
    private val readerStateData = subsidiaryData.map { merchantSetting -> merchantSetting.config }
    private val supportedBrandsData = readerStateData.map { readerState -> readerState.supportedBrands }

    /**
     * Has no initial value and is filtered for non-null in startWaitingCard, so nothing starts
     * until the first onActivityResumed.
     */
    private val activityReady = MutableLiveData<Boolean>()

    protected val loginData: LiveData<MaterialLoginData> = loginDataService.loginData.unwrapPresent()
    /**
     * One callback instance supplies the transaction configuration to createTerminal and later
     * receives every terminal event; it must exist before terminalData below is initialised.
     */
    private val terminalCallback = createTerminalCallback()

    /**
     * Creates the terminal from the operation currency, the Phone configuration of the
     * subsidiary's terminal group, the callback's transaction configuration and the NFC adapter.
     * Failures feed errorData and the loading state feeds loadingBehavior through bindSources.
     */
    private val terminalData: LiveData<OperationResult<ApiFailure, NfcTerminal>> =
        subsidiaryData.switchMap2 { subsidiary ->
            terminalService.createTerminal(
                operationRequest.total.currency,
                subsidiary.terminalConfigurationGroup.getConfiguration(ReaderModel.Phone),
                terminalCallback.transactionConfiguration(),
                nfcAdapter,
                terminalCallback
            )
        }

    private val terminal: LiveData<NfcTerminal> = terminalData.getSuccessValues()
    /**
     * Rebuilt each time terminal emits, using terminalDeviceOf below.
     */
    protected val readerData: LiveData<TerminalDevice> = terminal.map {
        terminalDeviceOf(it)
    }

    /**
     * Starts at None. Any terminal-creation failure becomes NfcNotAvailable, and an inactive
     * reader config or an empty brand set becomes NonRecoverable. Because startWaitingCard
     * requires None, either one blocks the card wait until onErrorSolved clears it.
     */
    private val errorData =
        MediatorLiveData<ViewModelError<TapOnPhoneError>>().apply {
            value = ViewModelError(TapOnPhoneError.None)
            addSource(terminalData.getErrors()) {
                value =
                    ViewModelError(TapOnPhoneError.NfcNotAvailable)
            }

            addSource(readerStateData) { r ->
                if (!r.isActive || r.supportedBrands.isEmpty()) {
                    value =
                        ViewModelError(TapOnPhoneError.NonRecoverable)
                }
            }
        }

    /**
     * Registered with loadingBehavior, so setting it true makes the whole screen report loading.
     * The callback raises it on tap and online request, and lowers it on errors and retries.
     */
    private val loadingFlag =
        MutableLiveData(false).also { loadingBehavior.addSource(it) }

    /**
     * Starts Absent; only Tapped carries a brand, which txApprovedDirection needs.
     */
    protected val cardStateData: MediatorLiveData<CardState> =
        MediatorLiveData<CardState>().apply {
            this.value = CardState.Absent

            // TryingAgain keeps a tapped card, so a retry prompt does not drop the brand already
            // read.
            addSource(errorData) { n ->
                // Reset card state on error unless the error is retry/none
                if (n.type !is TapOnPhoneError.None && n.type !is TapOnPhoneError.TryingAgain) {
                    value = CardState.Absent
                }
            }
        }

    /**
     * Its action sets PaymentFragmentType.None; onCardFlowDialogCancelled and onErrorSolved call
     * it to report a cancelled transaction.
     */
    private val txCancelledAction: ActionMediator<PaymentFragmentType> =
        ActionMediator<PaymentFragmentType>()
            .apply {
                withAction { value = PaymentFragmentType.None }
            }

    /**
     * Subclasses post approvals here. bindSources also maps every value to true for
     * loadingBehavior, so once an approval is posted that source stays loading.
     */
    protected val txApprovedData = MutableLiveData<TxApproved>()
    /**
     * Combines the approval with the card state and emits only while the card is Tapped, taking
     * the brand from that state. An approval that arrives while the state is Absent, for example
     * after onError, produces no direction.
     */
    protected val txApprovedDirection: ActionMediator<TxApprovedDirection> =
        ActionMediator<TxApprovedDirection>()
            .apply {
                withSources(
                    txApprovedData,
                    cardStateData
                ) { approved, state ->
                    if (state !is CardState.Tapped) return@withSources
                    value = TxApprovedDirection(
                        operationRequest = approved.operationRequest,
                        loginData = approved.loginData,
                        intent = approved.intent,
                        cardBrand = state.brand,
                    )
                }
            }

    /**
     * backRequestedByUser calls it. A direction is produced only while loadingFlag is false, so a
     * back press during card processing (flag true) yields nothing.
     */
    private val navigateToReaderDirection: ActionMediator<NavigateToReaderDirection> =
        ActionMediator<NavigateToReaderDirection>()
            .apply {
                withSources(
                    loadingFlag, loginData
                ) { b1: Boolean, loginData ->
                    if (!b1) {
                        value = NavigateToReaderDirection(
                            operationRequest = operationRequest,
                            loginData = loginData,
                        )
                    }
                }
            }

    /**
     * Reset to None once a dialog is shown or cancelled, so each request is consumed once.
     */
    protected val cardFlowDialogData = MutableLiveData(CardFlowDialog(CardFlowDialogType.None))
    /**
     * Holds the observers of the start, abort and reprocess mediators below; onCleared
     * unsubscribes them all.
     */
    private val compositeActions = ObserverRegistry()
    /**
     * Fired by onErrorSolved for recoverable errors. It hands the terminal over again even though
     * terminalStarted is already true.
     */
    private val retryAction = ViewModelEvent()

    /**
     * Stops the combined sources in startWaitingCard from starting a second wait each time loading
     * or errors change.
     */
    private val terminalStarted = MutableLiveData(false)
    private fun createTerminalCallback() = TerminalCallbackImpl();

    /**
     * No initial value: until the first abort it is null, so the == false check in
     * onActivityResumed does not clear terminalStarted before a wait has ever been aborted.
     */
    private val waitingCardFlag = MutableLiveData<Boolean>()

    /**
     * Emits the terminal at the moment the card wait should begin; its observer in
     * compositeActions calls waitCard and marks the wait active.
     */
    private val startWaitingCard: MediatorLiveData<NfcTerminal> =
        MediatorLiveData<NfcTerminal>().also { pendingTerminal ->
            // Hands the terminal over once the screen is ready, nothing is loading and no error is shown
            pendingTerminal.combineFiveLatest(
                activityReady.filter { it != null },
                loading.filter { it != null },
                terminal.filter { it != null },
                errorData.filter { it != null },
                terminalStarted,
            ) { isActivityReady, isLoading, readyTerminal, currentError, started ->
                if (isActivityReady && !isLoading && currentError.type == TapOnPhoneError.None && !started) {
                    // The started flag is set before emitting, so the combination it re-triggers
                    // sees started true and does nothing. For example, resumed true, loading
                    // false, terminal present, error None and started false hand the terminal over
                    // once; a later loading change is then ignored.
                    terminalStarted.value = true
                    pendingTerminal.value = readyTerminal
                }
            }
            // A retry hands the terminal over again, even if it was already started
            pendingTerminal.withEvent(retryAction).observe4(
                activityReady.filter { it != null },
                loading.filter { it != null },
                terminal.filter { it != null },
                errorData.filter { it != null },
            ) { isActivityReady, isLoading, readyTerminal, currentError ->
                if (isActivityReady && !isLoading && currentError.type == TapOnPhoneError.None) {
                    terminalStarted.value = true
                    pendingTerminal.value = readyTerminal
                }
            }
            // waitCard registers the shared callback, which later reports taps, reads and errors.
            compositeActions.observe(pendingTerminal) { readyTerminal ->
                readyTerminal.waitCard(terminalCallback, nfcAdapter)
                waitingCardFlag.value = true
            }
        }

    /**
     * Emits the terminal when the screen is no longer ready while a card wait is active;
     * onActivityPaused also calls it directly.
     */
    private val abortAction: ActionMediator<NfcTerminal> =
        ActionMediator<NfcTerminal>().also { abort ->
            abort.combineThreeLatest(
                activityReady,
                terminal,
                waitingCardFlag,
            ) { isActivityReady, readyTerminal, isWaitingCard ->
                if (!isActivityReady && isWaitingCard) {
                    abort.value = readyTerminal
                }
            }
            compositeActions.observe(abort) { readyTerminal ->
                try {
                    // The flag is cleared before abort(), so the wait counts as stopped even if
                    // abort throws, and onActivityResumed can clear terminalStarted and restart
                    // it.
                    waitingCardFlag.value = false
                    readyTerminal.abort()
                } catch (e: RuntimeException) {
                    // a failed abort is ignored
                }
            }
        }

    protected val cardData = MutableLiveData<CardData>()

    /**
     * Emits whenever a terminal is created, and whenever subclasses call it. Its observer asks the
     * pending online request to reprocess, and the outcome comes back through
     * onReProcessCompleted.
     */
    protected val reprocessAction: ActionMediator<NfcTerminal> =
        ActionMediator<NfcTerminal>().also { reprocess ->
            reprocess.withSources(terminal) { readyTerminal ->
                reprocess.value = readyTerminal
            }
            compositeActions.observe(reprocess) {
                pendingOnlineRequest?.onReprocess()
            }
        }

    /**
     * Events observed by subclasses. onCardRead fires cardReadAction and then
     * transactionStartAction, onReProcessCompleted fires onlineAction, and onErrorSolved fires
     * duplicateAction for a confirmed possible duplicate.
     */
    protected val transactionStartAction =
        ViewModelEvent()
    protected val cardReadAction =
        ViewModelEvent()
    protected val onlineAction =
        ViewModelEvent()
    protected val failureAction =
        ViewModelEvent()
    protected val duplicateAction =
        ViewModelEvent()

    /**
     * Public read-only views for the UI; operationInProgress wraps a fixed value holding the
     * constructor's request.
     */
    val subsidiary: ObservableValue<IdentifiedName> = ObservableValue(
        subsidiaryData.map {
            it.identification
        }
    )
    val operationInProgress: ObservableValue<OperationRequest> = ObservableValue(MutableLiveData(operationRequest))
    val txApproved: ObservableValue<TxApprovedDirection> = ObservableValue(txApprovedDirection)
    val txCancelled: ObservableValue<PaymentFragmentType> = ObservableValue(txCancelledAction)
    val navigateBack: ObservableValue<NavigateToReaderDirection> = ObservableValue(navigateToReaderDirection)
    val error: ObservableValue<ViewModelError<TapOnPhoneError>> = ObservableValue(errorData)
    val requestCardFlowDialog: ObservableValue<CardFlowDialog> = ObservableValue(cardFlowDialogData)
    val supportedBrands: ObservableValue<Set<CardBrand>> = ObservableValue(supportedBrandsData)

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so terminalData and
     * txApprovedData already exist when bindSources runs.
     */
    init {
        bindSources(loginDataService, subsidiaryService)
    }

    private fun bindSources(
        loginDataService: LoginDataService,
        subsidiaryService: SubsidiaryService,
    ) {
        // Login data, subsidiary and terminal creation each add their loading state to the shared
        // aggregate.
        loadingBehavior.addSource(
            loginDataService.loginData.isResourceLoading(),
        )
        loadingBehavior.addSource(
            subsidiaryService.subsidiaryLiveData.isResourceLoading(),
        )
        loadingBehavior.addSource(terminalData.isLoading())
        loadingBehavior.addSource(txApprovedData.map { true })
    }


    /**
     * Only the method listed asks for a signature; every other CVM maps to false.
     */
    internal fun CardVerificationMethod.requiresSignature(): Boolean =
        when (this) {
            CardVerificationMethod.OBTAIN_SIGNATURE,
            -> true

            else -> false
        }

    /**
     * Logs the reader serial, masked PAN and card type, and adds the EMV tags JSON only for NFC
     * EMV cards.
     */
    protected fun processCardOnline(
        card: CardData,
        usedReaderData: TerminalDevice,
    ) {
        logContext.start("processCardOnline") {
            withChild {
                log("Reader: " + usedReaderData.serial)
                log("Pan: " + card.maskedPan)
                log("Card type: " + card.cardDataType)
                if (card.isNfcEmv) {
                    log("emv tags json: " + card.emvData.tagsJson)
                }
            }
        }
    }

    /**
     * Posts on the main thread so the terminal callback can call it; the optional message travels
     * with the error, as with "REFER TO PAYMENT DEVICE" for MustRetry.
     */
    protected fun setError(
        tapOnPhoneError: TapOnPhoneError,
        message: String? = null,
    ) {
      runOnMainThread {
          errorData.value = ViewModelError(tapOnPhoneError, message)
      }
    }

    fun backRequestedByUser() {
        navigateToReaderDirection.call()
    }

    /**
     * Removes the start, abort and reprocess observers, which are registered through
     * compositeActions.
     */
    override fun onCleared() {
        super.onCleared()
        compositeActions.unsubscribeAll()
    }

    /**
     * Gives subclasses write access to the same flag that loadingBehavior aggregates.
     */
    protected val loadingState: MutableLiveData<Boolean>
        get() = loadingFlag

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    protected abstract fun showCardFlowDialog(cardFlowDialog: CardFlowDialog)

    /**
     * Marking the screen not ready also lets abortAction's combination fire; the explicit call
     * covers the case where that combination does not emit.
     */
    fun onActivityPaused()
   = run {
        activityReady.value = false
        abortAction.call()
    }


    fun onActivityResumed()
 = run {
        // A card wait aborted on pause starts again: clearing the started flag while the screen
        // is still not ready keeps startWaitingCard from restarting it before this resume.
        if (waitingCardFlag.value == false) terminalStarted.value = false
        // This update re-runs startWaitingCard's combination, which starts the wait if nothing is
        // loading and no error is shown.
        activityReady.value = true
    }


    /**
     * Clears any pending dialog request, then reports the transaction as cancelled.
     */
    fun onCardFlowDialogCancelled(cardFlowDialog: CardFlowDialog) {
        runOnMainThread {
            cardFlowDialogData.value = CardFlowDialog(CardFlowDialogType.None)
            txCancelledAction.call()
        }
    }


    /**
     * The request is cleared before the subclass shows the dialog, so the same request is not
     * shown again.
     */
    fun onCardFlowDialogShowed(cardFlowDialog: CardFlowDialog) {
        runOnMainThread {
            cardFlowDialogData.value = CardFlowDialog(CardFlowDialogType.None)
            showCardFlowDialog(cardFlowDialog)
        }
    }


    /**
     * Clearing to None alone does not restart a started wait, so recoverable errors also fire
     * retryAction. NonRecoverable and NfcNotAvailable cancel, and a PossibleDuplicate fires
     * duplicateAction if confirmed and retries otherwise. Any other type, or null, only clears the
     * error.
     */
    fun onErrorSolved(solvedError: TapOnPhoneError?) {
        errorData.value = ViewModelError(TapOnPhoneError.None)
        val nonRecoverable = solvedError is TapOnPhoneError.NonRecoverable
        if (nonRecoverable || solvedError is TapOnPhoneError.NfcNotAvailable) {
            txCancelledAction.call()
        } else if (solvedError is TapOnPhoneError.NfcIsOff
            || solvedError is TapOnPhoneError.TransactionDenied
            || solvedError is TapOnPhoneError.TransactionTerminated
            || solvedError is TapOnPhoneError.TransactionDeclined
            || solvedError is TapOnPhoneError.BadTap
            || solvedError is TapOnPhoneError.InvalidBrand
        ) {
            retryAction.fire()
        } else if (solvedError is TapOnPhoneError.PossibleDuplicate) {
            if (solvedError.confirmed) {
                duplicateAction.fire()
            } else {
                retryAction.fire()
            }
        }
    }


   /**
    * An inner class, so it writes the view model's LiveData directly; most event methods move onto
    * the main thread before doing so.
    */
   inner class TerminalCallbackImpl : TapOnPhoneCallback {
        /**
         * Only logs each unsupported brand; no error is raised here.
         */
        override fun configurationFailed(unsupportedBrands: List<Brand>) {
            logContext.start("onTapOnPhoneConfigurationFailed") {
                unsupportedBrands.forEach { brand: Brand ->
                    withChild {
                        log("Failed for brand: " + brand.name)
                    }
                }
            }
        }

        /**
         * Loading is lowered so the NfcIsOff error shows; onErrorSolved answers it with a retry.
         */
        override fun nfcIsOff() {
            runOnMainThread {
                    loadingFlag.value = false
                    setError(TapOnPhoneError.NfcIsOff)
                }
            }
        override fun onCardRead(
                emvTransactionOutcome: EmvTransactionOutcome,
                intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome,
            ) {
                // Only an OnlineRequest outcome is handled here; any other outcome leaves the
                // state untouched.
                if (emvTransactionOutcome !is EmvTransactionOutcome.Approved &&
                    emvTransactionOutcome is EmvTransactionOutcome.OnlineRequest
                ) {
                    runOnMainThread {
                            // The loading flag and pendingOnlineRequest are set before cardData
                            // and the actions fire, so observers of those actions already see the
                            // pending request. The card read builds the payment processor
                            // before the transaction start, whose action needs it.
                            loadingFlag.value = true
                            pendingOnlineRequest = emvTransactionOutcome
                            cardData.value = toCard(emvTransactionOutcome.emvCard)
                            cardReadAction.fire()
                            transactionStartAction.fire()
                        }
                    }
            }

        /**
         * Builds CardData of type "nfc_emv" from the card info, the encrypted track data with its
         * key id, and the AID. The last argument says whether a signature is required. The AID
         * label falls back from the label to the preferred name and then to an empty string,
         * skipping blank values: label " " with preferred name "X" gives "X".
         */
        private fun toCard(emvCard: EmvCard): CardData =
            CardData(
                "nfc_emv",
                emvCard.cardInfo.cardNumber,
                null,
                emvCard.cardInfo.cardHolder,
                emvCard.cardInfo.serviceCode,
                TrackData(
                    emvCard.encryptedData.data,
                    EncryptedTransactionKey(
                        TransactionKey(
                            TransactionKeyId(emvCard.encryptedData.encryptedKey.usedKeyId.id),
                            "",
                        ),
                        emvCard.encryptedData.encryptedKey.encryptedKey,
                    ),
                ),
                CardAidInfo(
                    emvCard.emvApplication.aid,
                    emvCard.emvApplication.label
                        ?.ifBlank { null }
                        ?: emvCard.emvApplication.preferredName
                        ?.ifBlank { null }
                        ?: "",
                ),
                null,
                emvCard.requiredCVM.requiresSignature(),
            )


            /**
             * The tapped brand is kept in cardStateData for txApprovedDirection, and loading is
             * raised while the card is read.
             */
            override fun onCardTapped(brand: Brand) {
                logContext.start("onTapOnPhoneCardTapped") {
                            withChild {
                                log("Brand: " + brand.name)
                    }
                }
                runOnMainThread {
                        cardStateData.value = CardState.Tapped(brand)
                        loadingFlag.value = true
                    }
            }

            /**
             * Card state and loading are reset before the error is mapped, so any later approval
             * cannot produce a direction.
             */
            override fun onError(message: TransactionError) {
                logContext.start("onTapOnPhoneError") {
                    withChild {
                        log(message.toString() + " with description " + message.description)
                        }
                    }

                    runOnMainThread {
                            cardStateData.value = CardState.Absent
                            loadingFlag.value = false

                            // EncryptData and Internal become NonRecoverable, which onErrorSolved
                            // answers by cancelling. Communication and MustRetry become BadTap,
                            // and the InvalidBrand variants keep the rejected brand; these are
                            // followed by a retry. An error that matches no branch leaves
                            // errorData unchanged.
                            when {
                                    message is TransactionError.EncryptData || message is TransactionError.Internal -> {
                                    setError(TapOnPhoneError.NonRecoverable)
                                }

                                    message is TransactionError.Communication -> {
                                    setError(TapOnPhoneError.BadTap)
                                }

                                    message is TransactionError.MustRetry -> {
                                    setError(TapOnPhoneError.BadTap, "REFER TO PAYMENT DEVICE")
                                }

                                    message is TransactionError.InvalidBrand.NotSupported -> {
                                    setError(
                                        TapOnPhoneError.InvalidBrand.NotSupported(message.brand)
                                    )
                                }

                                    message is TransactionError.InvalidBrand.BadConfiguration -> {
                                    setError(
                                        TapOnPhoneError.InvalidBrand.BadConfiguration(message.brand)
                                    )
                                }

                                    message is TransactionError.TransactionOfflineDeclined -> {
                                    setError(TapOnPhoneError.TransactionDeclined)
                                }

                                    message is TransactionError.TransactionTerminated -> {
                                    setError(TapOnPhoneError.TransactionTerminated)
                                }

                                    message == TransactionError.NfcNotAvailable -> {
                                    setError(TapOnPhoneError.NfcIsOff)
                                }

                                    message == null -> {
                                    setError(TapOnPhoneError.TransactionDenied)
                                }
                            }
                        }
                }

        /**
         * Receives the result of onReprocess: a new OnlineRequest replaces the pending one, the
         * card data is rebuilt and onlineAction fires. loadingFlag is left as it was.
         */
        override fun onReProcessCompleted(
                emvTransactionOutcome: EmvTransactionOutcome,
                intermediateEmvTransactionOutcome: IntermediateEmvTransactionOutcome,
            ) {
                if (emvTransactionOutcome !is EmvTransactionOutcome.Approved &&
                    emvTransactionOutcome is EmvTransactionOutcome.OnlineRequest
                ) {
                            pendingOnlineRequest = emvTransactionOutcome
                            runOnMainThread {
                                    cardData.value = toCard(emvTransactionOutcome.emvCard)
                                    onlineAction.fire()
                                }
                        }
            }

            /**
             * Like tryingAgain: TryingAgain keeps the tapped card state, and since it is not None
             * it keeps startWaitingCard from handing the terminal over.
             */
            override fun onReStartWaitingCard() {
                runOnMainThread {
                        loadingFlag.value = false
                        setError(TapOnPhoneError.TryingAgain)
                    }
            }

            /**
             * The amount is amountOrZero, the second amount is Absent, and the currency's ISO
             * numeric code is padded by padNumberString to width 4. A PaymentRequest is a
             * PURCHASE; every other request type is a REFUND.
             */
            override fun transactionConfiguration(): TransactionConfiguration =
                TransactionConfiguration(
                    TransactionAmount.Present(operationRequest.total.amountOrZero),
                    TransactionAmount.Absent,
                    padNumberString(operationRequest.total.currency.isoCode.numeric, 4),
                    "02",
                    if (operationRequest is OperationRequest.PaymentRequest) TransactionConfiguration.Type.PURCHASE else TransactionConfiguration.Type.REFUND,
                    null,
                )

            /**
             * Same handling as onReStartWaitingCard: loading is lowered and the TryingAgain error
             * is shown.
             */
            override fun tryingAgain() {
                runOnMainThread {
                        loadingFlag.value = false
                        setError(TapOnPhoneError.TryingAgain)
                    }
            }

            override fun displayUserInterfaceDataStatus(userInterfaceMessage: UserInterfaceRDMessage) {
            }
        }

}

/**
 * The serial and the POS id are both the terminal id string, and the model is always Phone. The
 * phone reads contactless EMV cards and has no battery of a reader of its own (shown full).
 */
private fun terminalDeviceOf(terminal: NfcTerminal): TerminalDevice =
    TerminalDevice(
        serial = terminal.terminalId.asString(),
        batteryCharge = 1.0,
        model = ReaderModel.Phone,
        posId = terminal.terminalId.asString(),
        supportsEmv = true,
        supportsNfc = true,
    )
