/*
 * Runs a card reader as a state machine. Each public Reader call is logged and passed to the
 * current ReaderState. States call back into the StateListener, which does the HardwareReader
 * work, switches state through StateHandler around each hardware step, and returns a LiveData of
 * Operation results. Often it feeds the hardware result back into the state that has just become
 * current, so that state makes the next decision. StateHandler holds the single current state, and
 * every switch advances versionManager and posts the new ReaderStatus to the status LiveData.
 */
package com.ixvaza.reader.reader

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.reader.Device
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.utils.general.versionmanager.VersionManagerOnlyLastValid
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.asHotStream
import com.ixvaza.cps.utils.operations.doWhenError
import com.ixvaza.cps.utils.operations.doWhenSuccess
import com.ixvaza.cps.utils.operations.mapOperationWhenSuccess
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.cps.utils.operations.switchMapWhenError
import com.ixvaza.cps.utils.operations.switchMapWhenSuccess
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.model.ReaderResult
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.reader.state.ReaderBusyConnectingState
import com.ixvaza.reader.reader.state.ReaderBusyState
import com.ixvaza.reader.reader.state.ReaderChipProcessState
import com.ixvaza.reader.reader.state.ReaderConnectedIdleState
import com.ixvaza.reader.reader.state.ReaderNfcProcessState
import com.ixvaza.reader.reader.state.ReaderNotConnectedState
import com.ixvaza.reader.reader.state.ReaderPreparedForProcessingState
import com.ixvaza.reader.reader.state.ReaderRequestingPinState
import com.ixvaza.reader.reader.state.ReaderState
import com.ixvaza.reader.reader.state.ReaderStateListener
import com.ixvaza.reader.reader.state.ReaderSwipeProcessState
import com.ixvaza.reader.reader.state.ReaderWaitingCardState

/**
 * Keeps the scan data used to connect, the HardwareReader that performs all device calls, the
 * SwipePinDecider handed to every swipe processing state, and the factory that builds the shared
 * log context.
 */
class MposReader(
    private val scanData: ScanData,
    internal val hardwareReader: HardwareReader,
    private val swipePinDecider: SwipePinDecider,
    private val logContextFactory: LogContextFactory
) : Reader {

    /**
     * One log context is shared by the reader and both inner classes. Each public method writes a
     * top-level entry and nests its arguments as child entries under it through withChild.
     */
    internal val logContext: LogContext = logContextFactory.getLogContext("MposReader", LogLevel.Info, "--------------------------------------------------")
    /**
     * Read from the scan data once at construction and passed into the states that take a device;
     * the NotConnected and Busy states are built without it.
     */
    override val device: Device = scanData.device

    /**
     * newVersion() is called on every state switch and again for every ReaderResult the listener
     * builds, and that second value is stored in the result.
     */
    private val versionManager = VersionManagerOnlyLastValid()

    // Must be initialized before the state handler, which posts the initial state on creation
    override val status = MutableLiveData<ReaderStatus>(ReaderStatus.NotConnected)

    /**
     * Its init block switches to ReaderNotConnectedState, so a newly built reader always begins in
     * NotConnected before any command runs.
     */
    internal val stateHandler = StateHandler()

    /**
     * Like the other public commands, this returns whatever the current state's method returns.
     * States get the shared listener when they are built, and that is how a command reaches the
     * do* methods in StateListener.
     */
    override fun configureWithConfigurator(configurator: ReaderConfigurator): LiveData<Operation<ReaderError, Unit>> {
        val logChild = logContext.log("Requested: ConfigureWithConfigurator()")
        logChild.withChild { log("configurator: $configurator") }
        return stateHandler.state.configureWithConfigurator(configurator)
    }

    /**
     * Connecting is started only if the current state forwards to doConnect, which moves through
     * Connecting to ConnectedIdle or back to NotConnected.
     */
    override fun connect(): LiveData<Operation<ReaderError, Unit>> {
        val logChild = logContext.log("Requested: connect()")
        logChild.withChild { log("Deferring to current state") }
        return stateHandler.state.connect()
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        val logChild = logContext.log("Requested: disconnect()")
        logChild.withChild { log("Deferring to current state") }
        return stateHandler.state.disconnect()
    }

    /**
     * Read synchronously from the current state, so it can be ahead of status. status is updated
     * through postValue and reaches observers only after the main thread runs the posted update.
     */
    override val lastStatus: ReaderStatus get() = stateHandler.state.status

    /**
     * The retry goes through the current state, which in turn may call doNfcTryAgain to wait for
     * the card again.
     */
    override fun nfcTryAgain(): LiveData<Operation<ReaderError, ReaderResult>> {
        val logChild = logContext.log("Requested: nfcTryAgain()")
        logChild.withChild { log("Deferring to current state") }
        return stateHandler.state.nfcTryAgain()
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        val logChild = logContext.log("Requested: prepareForProcessing()")
        logChild.withChild { log("readerConfiguration: $readerConfiguration") }
        return stateHandler.state.prepareForProcessing(readerConfiguration)
    }

    override fun resetToIdle(): LiveData<Operation<ReaderError, Unit>> {
        val logChild = logContext.log("Requested: resetToIdle()")
        logChild.withChild { log("Deferring to current state") }
        return stateHandler.state.resetToIdle()
    }

    /**
     * The returned LiveData carries a ReaderResult rather than Unit, because the card flow can end
     * in a decision or in a request for more input such as an online response or an EMV app
     * choice.
     */
    override fun startWaitingCard(transactionRequest: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReaderResult>> {
        val logChild = logContext.log("Requested: startWaitingCard()")
        logChild.withChild { log("transactionRequest: $transactionRequest") }
        return stateHandler.state.startWaitingCard(transactionRequest)
    }

    /**
     * logContextFactory is left out of the text, and the other three constructor values are
     * printed through their own toString.
     */
    override fun toString(): String {
        return "${MposReader::class.simpleName} (scanData=$scanData, hardwareReader=$hardwareReader, swipePinDecider=$swipePinDecider)"
    }

    override fun updateInfo(): LiveData<Operation<ReaderError, Unit>> {
        val logChild = logContext.log("Requested: updateInfo()")
        logChild.withChild { log("Deferring to current state") }
        return stateHandler.state.updateInfo()
    }

    /**
     * Every transition goes through setState, so each state switch advances versionManager and
     * posts the new status. The public setters differ only in which state object they build and
     * what they log.
     */
    internal inner class StateHandler {
        /**
         * lateinit is filled by the init block before anything can read state. setState assigns it
         * before reading it, so the first switch does not touch an uninitialised value.
         */
        private lateinit var mState: ReaderState
        /**
         * A single listener instance is shared by every state this handler creates, so all states
         * call back into the same reader.
         */
        private val listener: ReaderStateListener = StateListener()

        val state: ReaderState
            get() = mState

        init {
            setNotConnected()
        }

        /**
         * postValue delivers on the main thread later. If two switches happen before it runs,
         * observers see only the last status. lastStatus reads the state directly and does not
         * wait for this.
         */
        private fun setState(newState: ReaderState) {
            versionManager.newVersion()
            mState = newState
            status.postValue(mState.status)
        }

        /**
         * The readerInfo given here is kept by the idle state and handed back to later listener
         * calls. Callers pass either fresh info from getInfo or the info they already held.
         */
        fun setConnectedIdle(readerInfo: ReaderInfo) {
            val logChild = logContext.log("Setting State: ConnectedIdle")
            logChild.withChild { log("readerInfo: $readerInfo") }
            setState(ReaderConnectedIdleState(listener, device, readerInfo))
        }

        fun setChipProcess(readerInfo: ReaderInfo, transactionRequest: ReaderTransactionRequest) {
            val logChild = logContext.log("Setting State: ChipProcess")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            setState(ReaderChipProcessState(listener, device, readerInfo, transactionRequest))
        }

        fun setRequestingPin(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest,
            cardReadMode: CardReadMode
        ) {
            // The inner processing state matching the read mode is built here but not installed;
            // it is only given to ReaderRequestingPinState to wrap. Because when is used as an
            // expression, it must cover every CardReadMode, so a new mode needs a new branch.
            // Example: Nfc builds a ReaderNfcProcessState, which becomes the inner state of the
            // PIN state.
            val readerState = when (cardReadMode) {
                CardReadMode.Swipe -> {
                    logContext.log("Setting State: RequestingSwipePin")
                    ReaderSwipeProcessState(
                        listener,
                        device,
                        readerInfo,
                        transactionRequest,
                        swipePinDecider,
                    )
                }
                CardReadMode.Chip -> {
                    logContext.log("Setting State: RequestingChipPin")
                    ReaderChipProcessState(listener, device, readerInfo, transactionRequest)
                }
                CardReadMode.Nfc -> {
                    logContext.log("Setting State: RequestingNfcPin")
                    ReaderNfcProcessState(listener, device, readerInfo, transactionRequest)
                }
            }

            // Only the PIN state is installed, so a single version bump and status post happen for
            // the whole switch.
            setState(
                ReaderRequestingPinState(
                    listener,
                    device,
                    readerState,
                    transactionRequest
                )
            )
            // Written after the switch. It carries the readerInfo that the PIN state itself is not
            // given directly, because only the inner state receives it.
            val childLog = logContext.log("Reader state")
            childLog.withChild { log("readerInfo: $readerInfo") }
        }

        fun setBusy() {
            logContext.log("Setting State: Busy")
            // The Busy state is built from the state being left. That state is read through state
            // before setState replaces it.
            setState(ReaderBusyState(state))
        }

        fun setPreparedForProcessing(readerInfo: ReaderInfo) {
            val childLog = logContext.log("Setting State: PreparedForProcessing")
            childLog.withChild { log("readerInfo: $readerInfo") }
            // Reached from doPrepareForProcessing only on a successful hardware prepare.
            setState(ReaderPreparedForProcessingState(listener, device, readerInfo))
        }

        fun setNfcProcess(readerInfo: ReaderInfo, transactionRequest: ReaderTransactionRequest) {
            val childLog = logContext.log("Setting State: NfcProcess")
            childLog.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            setState(ReaderNfcProcessState(listener, device, readerInfo, transactionRequest))
        }

        fun setConnecting() {
            logContext.log("Setting State: Connecting")
            // As with Busy, the previous state is read before the switch and wrapped, here
            // together with the device.
            setState(ReaderBusyConnectingState(device, state))
        }

        fun setSwipeProcess(readerInfo: ReaderInfo, transactionRequest: ReaderTransactionRequest) {
            val logChild = logContext.log("Setting State: SwipeProcess")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            // Used both when a swiped card is first read and as the inner state when a swipe PIN
            // is requested, so both paths get the same swipePinDecider.
            setState(
                ReaderSwipeProcessState(
                    listener,
                    device,
                    readerInfo,
                    transactionRequest,
                    swipePinDecider,
                )
            )
        }

        fun setNotConnected() {
            logContext.log("Setting State: NotConnected")
            // Built from the listener alone, with no device or reader info. This is the state the
            // init block installs and the one the failed connect and successful disconnect paths
            // return to.
            setState(ReaderNotConnectedState(listener))
        }

        fun setWaitingForCard(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest
        ) {
            val childLog = logContext.log("Setting State: WaitingForCard")
            childLog.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            // Set before the hardware read starts, so status shows waiting while the reader waits
            // for the card.
            setState(ReaderWaitingCardState(listener, device, readerInfo, transactionRequest))
        }

    }

    /**
     * The callback side of the state machine: states call these do* methods. Results that need no
     * device work are returned as already-filled MutableLiveData. Hardware paths chain operators
     * on the HardwareReader LiveData, and those operators switch states as values arrive.
     */
    internal inner class StateListener : ReaderStateListener {

        override fun doCompleteWithCardDecisionApproved(
            readerInfo: ReaderInfo,
            card: TransactionCard
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doCompleteWithCardDecisionApproved()")
            logChild.withChild {
                log("card: ${card::class.simpleName}")
                log("readerInfo: $readerInfo")
            }
            logContext.log("Completing doCompleteWithCardDecisionApproved with success")
            // The reader returns to ConnectedIdle before the approval is built, so the version
            // stored in the result is taken after the one used for that state switch.
            stateHandler.setConnectedIdle(readerInfo)
            return MutableLiveData(
                Operation.Success(
                    ReaderResult.CardDecision.Approved(
                        versionManager.newVersion(),
                        card
                    )
                )
            )
        }

        override fun doCompleteWithCardDecisionDeclined(
            readerInfo: ReaderInfo,
            encryptedData: EncryptedData?
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doCompleteWithCardDecisionDeclined()")
            logChild.withChild { log("readerInfo: $readerInfo") }
            logContext.log("Completing doCompleteWithCardDecisionDeclined with success")
            // As with approval, the reader returns to ConnectedIdle before the result is built.
            // encryptedData may be null; doSendOnlineResultToNfc passes null when the NFC online
            // step fails.
            stateHandler.setConnectedIdle(readerInfo)
            return MutableLiveData(
                Operation.Success(
                    ReaderResult.CardDecision.Declined(
                        versionManager.newVersion(),
                        encryptedData
                    )
                )
            )
        }

        override fun doCompleteWithChipPin(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest,
            pinResult: ReadCardResult.Emv.Pin
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doCompleteWithChipPin()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
                log("pinResult mode: ${pinResult.mode}")
            }
            // Switches to a PIN state whose inner state is chosen by pinResult.mode. For example,
            // Chip mode wraps a ReaderChipProcessState.
            stateHandler.setRequestingPin(
                readerInfo,
                transactionRequest,
                pinResult.mode
            )
            logContext.log("Proceeding PIN request to HardwareReader")
            // stateHandler.state is read when proceed() succeeds, not now. The result therefore
            // goes to whichever state is current at that moment, which after the switch above is
            // the PIN state unless another switch happened first.
            val proceedResult = pinResult.proceed().switchMapWhenSuccess { readCardResult ->
                stateHandler.state.handleStartEmvResult(readCardResult)
            }
            val finalResult = proceedResult.doWhenSuccess { logContext.log("doCompleteWithChipPin() completed with success") }
            return finalResult.doWhenError { error -> logContext.log("doCompleteWithChipPin() completed with error: $error") }
        }

        override fun doCompleteWithMustGoOnline(
            card: TransactionCard,
            transactionRequest: ReaderTransactionRequest
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doCompleteWithMustGoOnline()")
            logChild.withChild {
                log("card: ${card::class.simpleName}")
                log("transactionRequest: $transactionRequest")
            }
            logContext.log("Completing doCompleteWithMustGoOnline with success")
            // No state change here. The continuation lambda reads stateHandler.state only when the
            // caller supplies the online response, so the response goes to the state current at
            // that time with the card captured now.
            return MutableLiveData(
                Operation.Success(
                    ReaderResult.MustGoOnline(
                        versionManager.newVersion(),
                        card
                    ) { readerResponse -> stateHandler.state.continueWithOnlineResult(card, readerResponse) }
                )
            )
        }

        override fun doCompleteWithMustSelectEmvApp(availableApps: List<EmvApp>): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doCompleteWithMustSelectEmvApp()")
            logChild.withChild { log("availableApps: $availableApps") }
            logContext.log("Completing doCompleteWithMustSelectEmvApp with success")
            // As with the online continuation, the chosen app is routed through the state current
            // when the lambda is called, and that state may then reach doSelectEmvApp.
            return MutableLiveData(
                Operation.Success(
                    ReaderResult.MustSelectEmvApp(
                        versionManager.newVersion(),
                        availableApps
                    ) { emvApp -> stateHandler.state.selectEmvApp(emvApp) }
                )
            )
        }

        override fun doCompleteWithNfcPin(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest,
            pinResult: ReadCardResult.Emv.Pin
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            // Same steps as doCompleteWithChipPin. The difference is that the proceeded result is
            // handled as a wait-card result rather than as an EMV start result, and nothing is
            // logged.
            stateHandler.setRequestingPin(
                readerInfo,
                transactionRequest,
                pinResult.mode
            )

            return pinResult.proceed().switchMapWhenSuccess { readCardResult ->
                stateHandler.state.handleWaitCardResult(readCardResult)
            }
        }

        override fun doConfigureWithConfigurator(
            configurator: ReaderConfigurator,
            readerInfo: ReaderInfo
        ): LiveData<Operation<ReaderError, Unit>> {
            val logChild = logContext.log("Deferred call from State: doConfigureWithConfigurator()")
            logChild.withChild { log("readerInfo: $readerInfo") }
            // Busy lasts for the hardware call. Both success and failure return to ConnectedIdle
            // with the readerInfo passed in.
            stateHandler.setBusy()
            val finalResult = hardwareReader.configureWithConfigurator(configurator, readerInfo)
            return finalResult.doWhenSuccess { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenSuccess { logContext.log("doConfigureWithConfigurator() completed with success") }
                .doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenError { error -> logContext.log("doConfigureWithConfigurator() completed with error: $error") }
                .asHotStream()
        }

        override fun doConnect(): LiveData<Operation<ReaderError, Unit>> {
            logContext.log("Deferred call from State: doConnect()")
            // Connecting wraps the state being left. An error from either hardware step below ends
            // in NotConnected instead.
            stateHandler.setConnecting()
            // There are two hardware steps: connect with scanData, then getInfo. The fetched info
            // becomes the idle state's readerInfo. getInfo runs only if the connect succeeded.
            val connectResult = hardwareReader.connectToDevice(scanData)
                .switchMapWhenSuccess { hardwareReader.getInfo() }
                .doWhenSuccess { readerInfo -> stateHandler.setConnectedIdle(readerInfo) }

            // mapValueWhenSuccess drops the reader info, so callers get Unit while the info stays
            // inside the idle state.
            return connectResult.doWhenSuccess { logContext.log("doConnect() completed with success") }
                .doWhenError { stateHandler.setNotConnected() }
                .doWhenError { error -> logContext.log("doConnect() completed with error: $error") }
                .mapValueWhenSuccess { }
                .asHotStream()
        }

        override fun doContinueWithSwipePin(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest,
            card: TransactionCard.Magnetic
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doContinueWithSwipePin()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("card: ${card::class.simpleName}")
                log("transactionRequest: $transactionRequest")
            }
            // Swipe mode makes the PIN state wrap a fresh ReaderSwipeProcessState for this
            // request.
            stateHandler.setRequestingPin(readerInfo, transactionRequest, CardReadMode.Swipe)
            // The swiped card is wrapped as ReadCardResult.Swipe for the PIN request, and a
            // success is handed to the current state's handleWaitCardResult. The error branch logs
            // the card type and re-emits the same error as a new Operation.Error.
            val swipeResult = hardwareReader.requestSwipePin(ReadCardResult.Swipe(card))
                .switchMapWhenSuccess { readCardResult -> stateHandler.state.handleWaitCardResult(readCardResult) }
                .switchMapWhenError { error ->
                    logContext.log("Swipe PIN request failed for ${card::class.simpleName}: $error")
                    MutableLiveData<Operation<ReaderError, ReaderResult>>(Operation.Error(error))
                }
            return swipeResult.doWhenSuccess { logContext.log("doContinueWithSwipePin() completed with success") }
                .doWhenError { error -> logContext.log("doContinueWithSwipePin() completed with error: $error") }
                .asHotStream()
        }

        override fun doDisconnect(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>> {
            val logChild = logContext.log("Deferred call from State: doDisconnect()")
            logChild.withChild { log("readerInfo: $readerInfo") }
            // Busy during the disconnect. Success moves to NotConnected. Failure returns to
            // ConnectedIdle with the info the reader already had.
            stateHandler.setBusy()
            val disconnectResult = hardwareReader.disconnect()
                .doWhenSuccess { stateHandler.setNotConnected() }
                .doWhenSuccess { logContext.log("doDisconnect() completed with success") }
            return disconnectResult.doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenError { error -> logContext.log("doDisconnect() completed with error: $error") }
                .asHotStream()
        }

        override fun doNfcTryAgain(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doNfcTryAgain()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            // WaitingForCard is set before the retry is requested. mapReadCardResult then moves to
            // a processing state once a card is read.
            stateHandler.setWaitingForCard(readerInfo, transactionRequest)
            return mapReadCardResult(hardwareReader.tryAgain(), readerInfo, transactionRequest)
        }

        /**
         * Shared by the first card wait and NFC retries. Example: a ReadCardResult.Emv with mode
         * Nfc switches to NfcProcess, and handleWaitCardResult is then called on that new state.
         * An Emv read in any other mode goes to ChipProcess, a Swipe read goes to SwipeProcess,
         * and other result types leave the state unchanged. Any error, from the read or from the
         * state's handling, sends the reader back to ConnectedIdle.
         */
        private fun mapReadCardResult(
            result: LiveData<Operation<ReaderError, ReadCardResult>>,
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            logContext.log("Starting MapReadCardResult method")
            // Move to the processing state matching the way the card was read
            val cardResult1 = result.doWhenSuccess { readCardResult ->
                when (readCardResult) {
                    is ReadCardResult.Swipe -> stateHandler.setSwipeProcess(readerInfo, transactionRequest)
                    is ReadCardResult.Emv -> when (readCardResult.mode) {
                        CardReadMode.Nfc -> moveToNfcProcess(readerInfo, transactionRequest)
                        else -> moveToChipProcess(readerInfo, transactionRequest)
                    }
                    else -> Unit
                }
            }
            // Logs the failure and re-emits the same error unchanged, so it still reaches the
            // ConnectedIdle reset further down.
            val cardResult2 = cardResult1.switchMapWhenError { error ->
                logContext.log("Card read failed: $error")
                MutableLiveData<Operation<ReaderError, ReadCardResult>>(Operation.Error(error))
            }
            // Chained after the state switch, so stateHandler.state, read when the value arrives,
            // is the processing state just set rather than WaitingForCard.
            val cardResult3 = cardResult2.switchMapWhenSuccess { readCardResult ->
                stateHandler.state.handleWaitCardResult(readCardResult)
            }
            return cardResult3.doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenSuccess { logContext.log("MapReadCardResult completed with success") }
                .doWhenError { error -> logContext.log("MapReadCardResult completed with error: $error") }
                .asHotStream()
        }

        private fun moveToChipProcess(readerInfo: ReaderInfo, transactionRequest: ReaderTransactionRequest) {
            stateHandler.setChipProcess(readerInfo, transactionRequest)
        }

        private fun moveToNfcProcess(readerInfo: ReaderInfo, transactionRequest: ReaderTransactionRequest) {
            stateHandler.setNfcProcess(readerInfo, transactionRequest)
        }

        /**
         * Busy during the hardware prepare. Success moves to PreparedForProcessing; failure falls
         * back to ConnectedIdle, not to whatever state was current before Busy.
         */
        override fun doPrepareForProcessing(
            readerInfo: ReaderInfo,
            readerConfiguration: ReaderConfiguration
        ): LiveData<Operation<ReaderError, Unit>> {
            val logChild = logContext.log("Deferred call from State: doPrepareForProcessing()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("readerConfiguration: $readerConfiguration")
            }
            stateHandler.setBusy()
            val prepareResult = hardwareReader.prepareForProcessing(readerConfiguration)
            return prepareResult.doWhenSuccess { stateHandler.setPreparedForProcessing(readerInfo) }
                .doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .asHotStream()
        }

        override fun doResetToIdle(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>> {
            logContext.log("Deferred call from State: doResetToIdle()")
            logContext.log("Completing doResetToIdle with success")
            // No hardware call is made: the state change is immediate, and the returned LiveData
            // already holds a Success.Event.
            stateHandler.setConnectedIdle(readerInfo)
            return MutableLiveData(Operation.Success.Event())
        }

        override fun doSelectEmvApp(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest,
            emvApp: EmvApp
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doSelectEmvApp()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
                log("emvApp: $emvApp")
            }
            // ChipProcess is set once the hardware accepts the app, and handleSelectEmvAppResult
            // then runs on that state. Failure goes to ConnectedIdle.
            stateHandler.setBusy()
            val appResult = hardwareReader.continueEmvProcessWithApp(emvApp)
                .doWhenSuccess { stateHandler.setChipProcess(readerInfo, transactionRequest) }
                .doWhenSuccess { logContext.log("doSelectEmvApp() completed with success") }
                .switchMapWhenSuccess { readCardResult -> stateHandler.state.handleSelectEmvAppResult(readCardResult) }
            return appResult.doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenError { error -> logContext.log("doSelectEmvApp() completed with error: $error") }
                .asHotStream()
        }

        override fun doSendOnlineResultToChip(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest,
            readerResponse: ReaderResponse
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doSendOnlineResultToChip()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            stateHandler.setBusy()
            // Only serverTlvResponse from the online response is sent to the chip. After the
            // switch to ChipProcess, handleCardDecision runs on that state, and its result is
            // wrapped again as a plain Operation.Success before it is returned.
            val chipResult = hardwareReader.continueChipProcessWithOnlineResult(readerResponse.serverTlvResponse)
                .doWhenSuccess { stateHandler.setChipProcess(readerInfo, transactionRequest) }
                .doWhenSuccess { logContext.log("Online result sent to chip") }
                .switchMapWhenSuccess { readCardResult -> stateHandler.state.handleCardDecision(readCardResult) }
                .mapOperationWhenSuccess { readerResult -> Operation.Success(readerResult) }
            return chipResult.doWhenSuccess { logContext.log("doSendOnlineResultToChip() completed with success") }
                .doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenError { error -> logContext.log("doSendOnlineResultToChip() completed with error: $error") }
                .asHotStream()
        }

        override fun doSendOnlineResultToNfc(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest,
            readerResponse: ReaderResponse,
            transactionCard: TransactionCard
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doSendOnlineResultToNfc()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            val completeResponse = readerResponse
            // Unlike the chip path, no Busy state is set before the NFC online step.
            val result1 = hardwareReader.continueNfcProcessWithOnlineResult(completeResponse.serverTlvResponse)
                .doWhenSuccess { stateHandler.setNfcProcess(readerInfo, transactionRequest) }
                .doWhenSuccess { logContext.log("Online result sent to NFC") }
            // The hardware result value is not used: any success becomes an approval with the card
            // passed in, and that approval already returns the reader to ConnectedIdle.
            val result2 = result1.switchMapWhenSuccess { result ->
                doCompleteWithCardDecisionApproved(readerInfo, transactionCard)
            }
            // A failed NFC online step becomes a successful Declined result with no encrypted
            // data, so callers receive Operation.Success in both outcomes and the original error
            // is not passed on.
            val result3 = result2.switchMapWhenError { error ->
                doCompleteWithCardDecisionDeclined(readerInfo, null)
            }
            // The ConnectedIdle reset and error log below take effect only if the chain still
            // yields an error after the steps above.
            return result3.mapOperationWhenSuccess { readerResult -> Operation.Success(readerResult) }
                .doWhenSuccess { logContext.log("doSendOnlineResultToNfc() completed with success") }
                .doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenError { error -> logContext.log("doSendOnlineResultToNfc() completed with error: $error") }
                .asHotStream()
        }

        override fun doStartEmv(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doStartEmv()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            // Busy during startChipEmv. On success ChipProcess is set, and handleStartEmvResult
            // runs on it. On failure the reader returns to ConnectedIdle.
            stateHandler.setBusy()
            val emvResult = hardwareReader.startChipEmv()
                .doWhenSuccess { stateHandler.setChipProcess(readerInfo, transactionRequest) }
                .switchMapWhenSuccess { readCardResult -> stateHandler.state.handleStartEmvResult(readCardResult) }
            return emvResult.doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .asHotStream()
        }

        override fun doStartWaitingCard(
            readerInfo: ReaderInfo,
            transactionRequest: ReaderTransactionRequest
        ): LiveData<Operation<ReaderError, ReaderResult>> {
            val logChild = logContext.log("Deferred call from State: doStartWaitingCard()")
            logChild.withChild {
                log("readerInfo: $readerInfo")
                log("transactionRequest: $transactionRequest")
            }
            // Unlike doNfcTryAgain, which calls tryAgain, this starts the read with the
            // transaction request itself, through the same mapReadCardResult handling.
            stateHandler.setWaitingForCard(readerInfo, transactionRequest)
            val waitingResult = mapReadCardResult(
                hardwareReader.startReaderTransaction(transactionRequest),
                readerInfo,
                transactionRequest
            ).doWhenSuccess { logContext.log("doStartWaitingCard() completed with success") }
            // The result comes from mapReadCardResult, whose chain already ends with
            // asHotStream(), so only logging is added here.
            return waitingResult.doWhenError { error -> logContext.log("doStartWaitingCard() completed with error: $error") }
        }

        override fun doStopEmvAndResetToIdle(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>> {
            val logChild = logContext.log("Deferred call from State: doStopEmvAndResetToIdle()")
            logChild.withChild { log("readerInfo: $readerInfo") }
            // Busy during stopEmv. Success returns to ConnectedIdle; the error path adds only a
            // log entry and sets no state here.
            stateHandler.setBusy()
            val stopResult = hardwareReader.stopEmv()
                .doWhenSuccess { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenSuccess { logContext.log("doStopEmvAndResetToIdle() completed with success") }
            return stopResult.doWhenError { error -> logContext.log("doStopEmvAndResetToIdle() completed with error: $error") }
                .asHotStream()
        }

        override fun doStopWaitingForCardAndResetToIdle(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>> {
            val logChild = logContext.log("Deferred call from State: doStopWaitingForCardAndResetToIdle()")
            logChild.withChild { log("readerInfo: $readerInfo") }
            // Same shape as doStopEmvAndResetToIdle, but it stops the card wait rather than an EMV
            // process.
            stateHandler.setBusy()
            val stopResult = hardwareReader.stopWaitingForCard()
                .doWhenSuccess { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenSuccess { logContext.log("doStopWaitingForCardAndResetToIdle() completed with success") }
            return stopResult.doWhenError { error -> logContext.log("doStopWaitingForCardAndResetToIdle() completed with error: $error") }
                .asHotStream()
        }

        override fun doUpdateInfo(readerInfo: ReaderInfo): LiveData<Operation<ReaderError, Unit>> {
            val logChild = logContext.log("Deferred call from State: doUpdateInfo()")
            logChild.withChild { log("readerInfo: $readerInfo") }
            // Success idles with the freshly read info, and failure idles with the old info. The
            // new info itself is not returned, because mapValueWhenSuccess turns the result into
            // Unit.
            stateHandler.setBusy()
            val infoResult = hardwareReader.getInfo()
                .doWhenSuccess { updatedInfo -> stateHandler.setConnectedIdle(updatedInfo) }
                .doWhenError { stateHandler.setConnectedIdle(readerInfo) }
                .doWhenSuccess { logContext.log("doUpdateInfo() completed with success") }
            return infoResult.doWhenError { error -> logContext.log("doUpdateInfo() completed with error: $error") }
                .mapValueWhenSuccess { }
                .asHotStream()
        }

    }

}
