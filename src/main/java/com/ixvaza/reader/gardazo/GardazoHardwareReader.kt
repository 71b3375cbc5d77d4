/*
 * Adapts a card reader driven through GardazoPosService to the HardwareReader interface, turning
 * each request into device calls and each device callback into a result on a LiveData. A public
 * request gets or creates a pending LiveData in OperationsHelperGardazo under an operation key,
 * launches the device work in mCoroutineScope, and returns that LiveData at once.
 * GardazoCallbackImpl receives the service's events and completes the pending entries by posting
 * success or error and removing them, either directly or through the swipe, chip and NFC handlers.
 * The shared state field tracks the connection phase and decides both whether queued work runs and
 * how device errors are routed. Subclasses supply prepareConnection, the three handler instances,
 * doSetReaderConfiguration and createReaderInfo.
 */
package com.ixvaza.reader.gardazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.TransactionType
import com.ixvaza.cps.model.model.transaction.card.CvmResult
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.card.EmvAppData
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.BatteryInfo
import com.ixvaza.cps.model.model.transaction.reader.CardInsertionStatus
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.others.tlv.Tlv
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postLoading
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.reader.gardazo.model.GardazoCardTradeMode
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData
import com.ixvaza.reader.gardazo.model.GardazoEmvUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoInfoData
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult
import com.ixvaza.reader.gardazo.model.GardazoTradeResultError
import com.ixvaza.reader.gardazo.model.GardazoTransactionResult
import com.ixvaza.reader.gardazo.model.GardazoTransactionType
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.hardware.model.AlreadyConnectedException
import com.ixvaza.reader.hardware.model.TradeModeNotSupportedException
import com.ixvaza.reader.model.card.EmvAppSelected
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.SupportedCardBrand
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.configuration.ReaderConfigurator
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.extensions.asCvmResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderTransactionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The base reader for this device: each public request registers its pending LiveData before
 * launching the work in mCoroutineScope. Because of that order, a callback that arrives quickly
 * still finds the entry to complete.
 */
abstract class GardazoHardwareReader(
    logContextFactory: LogContextFactory,
    logContextName: String,
    protected val mCoroutineScope: CoroutineScope,
    internal val posService: GardazoPosService
) : HardwareReader {

    /**
     * handleOnlineTlvs and handleDeclinedOnlineTransaction build these same texts as string
     * literals, so editing the constants here does not change those messages.
     */
    companion object {
        const val ERROR_NO_PREVIOUS_ONLINE = "No previous online data present"
        const val ERROR_TLV_LIST_EMPTY_OR_NULL = "Tlv list is null or empty"
    }

    object TagValues {
        /**
         * nullIfDefaultKsn compares a PIN block KSN against this value and drops the KSN when they
         * match.
         */
        const val INVALID_PIN_KSN = "00000000000000000000"
    }

    /**
     * Maps the requested read modes to a trade mode by checking all eight swipe, chip and NFC
     * combinations. Two combinations give null: swipe with NFC but no chip, and no mode at all.
     * doStartReaderTransaction reports null as ReaderTransactionRequestNotSupported. For example,
     * Swipe plus Chip without Nfc gives SwipeInsert, while Swipe plus Nfc gives null.
     */
    private fun tradeModeFor(request: ReaderTransactionRequest): GardazoCardTradeMode? {
        val supportsSwipe = request.hasReadMode(CardReadMode.Swipe)
        val supportsChip = request.hasReadMode(CardReadMode.Chip)
        val supportsNfc = request.hasReadMode(CardReadMode.Nfc)
        return when {
            supportsSwipe && supportsChip && supportsNfc -> GardazoCardTradeMode.SwipeTapInsert
            supportsSwipe && supportsChip && !supportsNfc -> GardazoCardTradeMode.SwipeInsert
            supportsSwipe && !supportsChip && supportsNfc -> null
            supportsSwipe && !supportsChip && !supportsNfc -> GardazoCardTradeMode.Swipe
            !supportsSwipe && supportsChip && supportsNfc -> GardazoCardTradeMode.TapInsert
            !supportsSwipe && supportsChip && !supportsNfc -> GardazoCardTradeMode.Insert
            !supportsSwipe && !supportsChip && supportsNfc -> GardazoCardTradeMode.Tap
            else -> null
        }
    }

    /**
     * Drives how device errors are routed in GardazoCallbackImpl.onError.
     */
    protected enum class State {
        NotConnected,
        Connecting,
        Connected,
        Disconnecting,
        Canceling
    }

    /**
     * connect sets Connecting, onConnected sets Connected, doDisconnect sets Disconnecting, and
     * doCancelWithReset and doStopEmv set Canceling. onDisconnected returns the state to
     * NotConnected, and a DEVICE_RESET while canceling returns it to Connected. runIfConnected
     * only rejects NotConnected, so Connecting, Disconnecting and Canceling all let queued work
     * run.
     */
    protected var state: State = State.NotConnected
    /**
     * Stored by connect and cleared by onDisconnected. onInfoResult needs it for the device name
     * and fails GetInfo when it is null.
     */
    var scanData: ScanData? = null
        protected set
    @Suppress("PropertyName")
    protected var readerId: String? = null

    /**
     * Keys for operations that only report completion. OperationsHelperGardazo keeps at most one
     * pending LiveData per key, so a second request for the same key while one is pending receives
     * the same LiveData.
     */
    enum class GardazoEventOperation {
        Connection,
        Disconnection,
        UpdateConfiguration,
        UpdateFirmware,
        PreparingForProcess,
        Canceling
    }

    /**
     * Keys for operations that end with a ReadCardResult. An EMV outcome is usually posted to
     * several of these keys at once, because the caller may be waiting on whichever request
     * started that step.
     */
    enum class GardazoCardResultOperation {
        ReadCard,
        RequestPin,
        EmvStart,
        EmvPostPinStart,
        EmvSelectApp,
        EmvOnlineResult
    }

    val logContext: LogContext = logContextFactory.getLogContext(
        logContextName,
        LogLevel.Info,
        "--------------------------------------------------"
    )
    /**
     * Holds every pending operation. All requests, handlers and callbacks complete results only
     * through this helper.
     */
    val operationsHelper = OperationsHelperGardazo()

    /**
     * Called first inside connect. Anything in that try block that throws
     * AlreadyConnectedException makes connect fail the Connection operation with ConnectionError.
     */
    protected abstract fun prepareConnection()

    /**
     * The callbacks forward chip events to this handler. Subclasses supply instances of the inner
     * handler classes below, or subclasses of them.
     */
    protected abstract val chipHandler: GardazoChipHandler

    protected abstract val nfcHandler: GardazoNfcHandler
    protected abstract val swipeHandler: GardazoSwipeHandler

    internal fun logGardazoError(element: LogElement, error: GardazoError) {
        element.withLowerChild(GardazoErrorLogBlock(error))
    }

    internal fun logReaderError(element: LogElement, error: ReaderError) {
        element.withLowerChild(ReaderErrorLogBlock(error))
    }

    /**
     * Completes the ongoing GetInfo operation recognizing it as a failure.
     */
    protected fun completeInfoWithError(message: String) {
        logContext.start(
            "Completing: GetInfo with error",
            GetInfoErrorLogBlock(message)
        )
        operationsHelper.emitInfoErrorAndClean(
            ReaderError(
                type = ReaderErrorType.GetInfoError,
                message = message
            )
        )
    }

    protected fun finishPosService() {
        posService.finish()
    }

    // Helpers
    private fun cancelWithReset(): LiveData<Operation<ReaderError, Unit>> {
        val ret = operationsHelper.getOperationEvent(GardazoEventOperation.Canceling)
        mCoroutineScope.launch { doCancelWithReset() }
        return ret
    }

    /**
     * Waits 400 ms and then resets the device. failSwipe uses it, and onCancelingError uses it to
     * retry. Unlike cancelWithReset it neither registers an operation nor changes state, so a
     * retry made while canceling keeps routing errors to onCancelingError.
     */
    protected open fun reset() {
        mCoroutineScope.launch {
            waitBriefly()
            doReset()
        }
    }

    protected suspend fun waitBriefly() {
        logContext.start("Sleeping for 400ms")
        delay(400L)
    }

    /**
     * When the reader is NotConnected, the func is skipped and every pending operation fails with
     * ConnectionError, not only the one that made the call. The caller's LiveData is among them
     * because it was registered before the coroutine launched.
     */
    protected suspend fun runIfConnected(func: suspend () -> Unit) {
        when (state) {
            State.NotConnected -> operationsHelper.emitErrorForAllOperations(
                ReaderError(ReaderErrorType.ConnectionError)
            )
            else -> func()
        }
    }

    // Config
    override fun configureWithConfigurator(
        readerConfigurator: ReaderConfigurator,
        readerInfo: ReaderInfo
    ): LiveData<Operation<ReaderError, Unit>> {
        // Only delegates to the interface's default implementation, so configuring with a
        // configurator has no reader-specific handling here.
        return super.configureWithConfigurator(readerConfigurator, readerInfo)
    }

    /**
     * In this class, only the CMD_ERROR branch of onConnectedError completes PreparingForProcess
     * by key. Other endings come from the emit-for-all-operations paths, so a success must be
     * posted by whatever doSetReaderConfiguration does.
     */
    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        logContext.start(
            "Requested: Prepare for processing",
            ReaderConfigurationLogBlock(readerConfiguration)
        )
        val ret =
            operationsHelper.getOperationEvent(GardazoEventOperation.PreparingForProcess)
        mCoroutineScope.launch { doPrepareForProcessing(readerConfiguration) }
        return ret
    }

    protected abstract suspend fun doSetReaderConfiguration(readerConfiguration: ReaderConfiguration)

    // Chip
    override fun startChipEmv(): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: Start chip EMV")
        val ret =
            operationsHelper.getOperationCardResult(GardazoCardResultOperation.EmvStart)
        mCoroutineScope.launch { chipHandler.startEmv() }
        return ret
    }

    /**
     * Completed alongside the other EMV keys. If no EMV process is active, runInEmvProcess fails
     * it immediately.
     */
    override fun continueEmvProcessWithApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start(
            "Requested: Continue emv process with selected emvApp",
            EmvAppLogBlock(emvApp)
        )
        val ret =
            operationsHelper.getOperationCardResult(GardazoCardResultOperation.EmvSelectApp)
        mCoroutineScope.launch { chipHandler.handleSelectEmvApp(emvApp) }
        return ret
    }

    /**
     * Routes through handleOnlineResultRequest, which is gated by mOnEmvProcess. The outcome
     * arrives later through the chip result callbacks.
     */
    override fun continueChipProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start(
            "Requested: Continue CHIP process with online result",
            ServerTlvLogBlock(data)
        )
        val ret =
            operationsHelper.getOperationCardResult(GardazoCardResultOperation.EmvOnlineResult)
        mCoroutineScope.launch { chipHandler.handleOnlineResultRequest(data) }
        return ret
    }

    // Nfc
    override fun continueNfcProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, Unit>> {
        logContext.start(
            "Requested: Continue NFC process with online result",
            OnlineTlvLogBlock(data)
        )
        when (data.getResponseType()) {
            ServerTlvResponse.ResponseType.Success -> {
                return MutableLiveData(Operation.Success.Event())
            }

            else -> return MutableLiveData(
                Operation.Error(
                    ReaderError(
                        type = ReaderErrorType.EmvDeclined
                    )
                )
            )
        }
    }

    // Connection
    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: Disconnect")
        val ret =
            operationsHelper.getOperationEvent(GardazoEventOperation.Disconnection)
        mCoroutineScope.launch { doDisconnect() }
        return ret
    }

    /**
     * connect runs in the coroutine. Success arrives through onConnected, and failures arrive
     * through onErrorWhileConnecting or the checks inside connect.
     */
    override fun connectToDevice(scanData: ScanData): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: Connect to device", DeviceScanLogBlock(scanData))
        val ret = operationsHelper.getOperationEvent(GardazoEventOperation.Connection)
        mCoroutineScope.launch { connect(scanData) }
        return ret
    }

    // Utils
    override fun stopEmv(): LiveData<Operation<ReaderError, Unit>> {
        logContext.start(
            logLambda = StopEmvLogBlock
        )
        val ret = operationsHelper.getOperationEvent(GardazoEventOperation.Canceling)
        mCoroutineScope.launch { doStopEmv() }
        return ret
    }

    /**
     * Cancels by resetting the device. The DEVICE_RESET error that follows, routed by the
     * Canceling state, finishes the cancel.
     */
    override fun stopWaitingForCard(): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: Stop waiting for card")
        return cancelWithReset()
    }

    /**
     * The ReadCard entry is completed by the swipe, NFC or chip-inserted paths. It is also
     * completed by a failed insertion check, an unsupported mode or onReadCardError.
     */
    override fun startReaderTransaction(request: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start(
            "Requested: Start reader transaction",
            ReaderRequestLogBlock(request)
        )
        val ret = operationsHelper.getOperationCardResult(GardazoCardResultOperation.ReadCard)
        mCoroutineScope.launch { doStartReaderTransaction(request) }
        return ret
    }

    /**
     * Starts the GetInfo chain: doGetInfo asks for the id, onIdResult stores it and asks for the
     * info, and onInfoResult completes the operation. A getInfo made while one is pending shares
     * the same LiveData.
     */
    override fun getInfo(): LiveData<Operation<ReaderError, ReaderInfo>> {
        logContext.start("Requested: Get info")
        val ret = operationsHelper.getOperationInfo()
        mCoroutineScope.launch { doGetInfo() }
        return ret
    }

    open inner class GardazoSwipeHandler {
        /**
         * Set only after a swipe passes validation, and cleared at the start of every
         * handleResult. A failed swipe therefore leaves it null.
         */
        var mLastReadCard: ReadCardResult.Swipe? = null

        /**
         * Checks run in a fixed order and the first failure wins. The service code must be exactly
         * 3 characters, the PAN at least 6 characters, and the expiry date present. Track 2 and
         * its KSN must be non-empty, while track 1 may be missing. For example, a service code of
         * "2010" fails on the service code even if the PAN is also invalid.
         */
        fun handleResult(tradeResultData: GardazoSwipeResult) {
            logContext.start(
                "SwipeHandler: Requested HandleResult",
                SwipeResultLogAction(tradeResultData)
            )
            clearLastRead()

            // Uppercasing comes first, so both x and X become the mask character. For example,
            // "4111xx1234" becomes "4111**1234".
            val pan = tradeResultData.cardNumber?.uppercase()?.replace('X', '*')
            val serviceCode = tradeResultData.serviceCode
            val expirationDate = tradeResultData.expireDate
            val name = tradeResultData.cardHolderName
            val track1 = tradeResultData.encTrackData1 ?: ""
            val track2 = tradeResultData.encTrackData2
            val ksn = tradeResultData.trackKsn

            val errorMessage = when {
                serviceCode == null || serviceCode.length != 3 ->
                    "Service Code is null or invalid"

                pan == null || pan.length < 6 ->
                    "PAN is null or invalid"

                expirationDate == null ->
                    "ExpireDate is null or invalid"

                track2 == null || track2.isEmpty() ->
                    "EncTrackData2 is null or invalid"

                ksn == null || ksn.isEmpty() ->
                    "TrackKSN is null or invalid"

                else -> null
            }
            // On failure, no card is built and mLastReadCard stays null from the clear above.
            if (errorMessage != null) {
                failSwipe(errorMessage)
                return
            }

            // Both tracks are joined with "=" into one encrypted string under the track KSN. The
            // non-null assertions hold because the checks above return for every null case.
            val trackData = EncryptedData(
                encryptedData = "$track1=$track2",
                ksn = ksn!!
            )

            val card = ReadCardResult.Swipe(
                TransactionCard.Magnetic(
                    pan!!,
                    expirationDate!!,
                    name,
                    serviceCode!!,
                    trackData,
                    null,
                    false
                )
            )

            mLastReadCard = card
            logContext.withChild(SwipeSuccessLogBlock(card))
            // Only ReadCard is completed. A swipe never touches the EMV keys.
            operationsHelper.emitCardResultSuccessAndClean(
                GardazoCardResultOperation.ReadCard,
                card
            )
        }

        /**
         * Errors ReadCard with SwipeError and then schedules a device reset after the 400 ms wait.
         */
        private fun failSwipe(message: String) {
            logContext.withChild(SwipeErrorLogAction(message))
            operationsHelper.emitCardResultErrorAndClean(
                GardazoCardResultOperation.ReadCard,
                ReaderError(type = ReaderErrorType.SwipeError, message = message)
            )
            reset()
        }

        protected fun clearLastRead(){
            logContext.start("SwipeHandler: Clearing")
            mLastReadCard = null
        }
    }

    /**
     * Shared by the chip and NFC handlers. It tracks whether an EMV process is active and fans
     * results and errors out to the EMV operation keys.
     */
    open inner class GardazoEmvHandler {
        /**
         * Set true only by startEmv and cleared by clearEmvState. onEmvTransactionFinalResult
         * reads the chip handler's flag to decide whether a final result belongs to the chip or
         * NFC flow.
         */
        var mOnEmvProcess: Boolean = false
        /**
         * Cleared by clearEmvState. handleOnlineTlvs and handleDeclinedOnlineTransaction fail with
         * "No previous online data present" while it is null.
         */
        internal var emvResult: TransactionCard.Emv? = null
        internal var emvApps: List<EmvApp>? = null

        /**
         * The state is cleared before the flag is raised, so a card from an earlier run cannot
         * leak into the new one.
         */
        fun startEmv() {
            logContext.start("EmvChipHandler: Requested StartEmv")
            clearEmvState()
            mOnEmvProcess = true
            posService.startEmv()
        }

        /**
         * Gates every EMV step on mOnEmvProcess. Outside a process the step is not run: state is
         * cleared and all EMV operations fail with "Not in an emv process", while Canceling is
         * completed with success through failEmv.
         */
        protected fun runInEmvProcess(func: () -> Unit) {
            when (mOnEmvProcess) {
                false -> {
                    clearEmvState()
                    failEmv(
                        ReaderError(
                            type = ReaderErrorType.EmvError,
                            message = "Not in an emv process"
                        )
                    )
                }
                else -> func()
            }
        }

        /**
         * EmvPostPinStart is left out on purpose. A Pin result carries a supplier wrapping that
         * pending LiveData, which is completed later by emitChipResult or emitNfcResult.
         */
        protected fun emitEmvResult(result: ReadCardResult.Emv) {
            operationsHelper.emitCardResultSuccessAndClean(
                GardazoCardResultOperation.ReadCard, result
            )
            operationsHelper.emitCardResultSuccessAndClean(
                GardazoCardResultOperation.EmvStart, result
            )
            operationsHelper.emitCardResultSuccessAndClean(
                GardazoCardResultOperation.EmvSelectApp, result
            )
            operationsHelper.emitCardResultSuccessAndClean(
                GardazoCardResultOperation.EmvOnlineResult, result
            )
        }

        protected fun clearEmvState() {
            logContext.start("EmvChipHandler: Clearing")
            mOnEmvProcess = false
            emvResult = null
            emvApps = null
        }

        /**
         * Canceling is completed with success before the errors are posted, so a stop request ends
         * as soon as the EMV flow fails. ReadCard is not touched here.
         */
        internal fun failEmv(error: ReaderError) {
            logContext.withChild(EmvErrorLogAction(this@GardazoHardwareReader, error))
            operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.Canceling)
            operationsHelper.emitCardResultErrorAndClean(GardazoCardResultOperation.EmvStart, error)
            operationsHelper.emitCardResultErrorAndClean(
                GardazoCardResultOperation.EmvSelectApp,
                error
            )
            operationsHelper.emitCardResultErrorAndClean(
                GardazoCardResultOperation.EmvOnlineResult,
                error
            )
            operationsHelper.emitCardResultErrorAndClean(
                GardazoCardResultOperation.EmvPostPinStart,
                error
            )
        }
    }

    open inner class GardazoChipHandler : GardazoEmvHandler() {
        /**
         * MustSelectEmvAppHandler is passed as the function that runInEmvProcess runs, so it runs
         * only while an EMV process is active.
         */
        open fun handleMustSelectEmvApp(list: List<String>) {
            logContext.start(
                "EmvChipHandler: Requested HandleMustSelectEmvApp",
                ListStartLogger(list)
            )
            runInEmvProcess(
                MustSelectEmvAppHandler(
                    list,
                    this,
                    this@GardazoHardwareReader
                )
            )
        }

        /**
         * Clears EMV state, so mOnEmvProcess is false until startChipEmv calls startEmv. The
         * Inserted result ends ReadCard, and the caller then starts the EMV steps separately.
         */
        fun handleCardInserted() {
            logContext.start("EmvChipHandler: Requested HandleCardInserted", ChipReadStartLogger)
            clearEmvState()
            operationsHelper.emitCardResultSuccessAndClean(
                key = GardazoCardResultOperation.ReadCard,
                result = ReadCardResult.Emv.Chip.Inserted
            )
        }

        /**
         * ChipCardProcessor runs as the gated step with the reported EMV data and access to this
         * handler and the reader.
         */
        fun handleRequestOnline(emvResultData: GardazoEmvResultData) {
            logContext.start(
                "mQposChipHandler: Requested HandleRequestOnline",
                EmvResultDataStartLogger(emvResultData)
            )
            runInEmvProcess(ChipCardProcessor(emvResultData, this, this@GardazoHardwareReader))
        }

        /**
         * Also used by stopEmv. Outside an EMV process it fails the EMV operations instead of
         * sending anything.
         */
        fun handleOnlineResultRequest(data: ServerTlvResponse) {
            logContext.start(
                "mQposChipHandler: Requested HandleOnlineResultRequest",
                ServerTlvLogBlock(data)
            )
            runInEmvProcess(
                SendOnlineResultHandler(
                    this@GardazoHardwareReader,
                    data
                )
            )
        }

        /**
         * The EmvPostPinStart entry is fetched or created before the gate. If no process is
         * active, failEmv errors it right away, so it never stays pending.
         */
        fun handleRequestingPin(cardReadMode: CardReadMode) {
            val postPinStart =
                operationsHelper.getOperationCardResult(GardazoCardResultOperation.EmvPostPinStart)
            runInEmvProcess {
                emitEmvResult(ReadCardResult.Emv.Pin(cardReadMode, ChipLiveDataSupplier(postPinStart)))
            }
        }

        /**
         * Removing the card during a process fails every EMV operation with EmvReadError.
         */
        fun handleCardRemoved() {
            logContext.start("EmvChipHandler: Requested HandleCardRemoved")
            runInEmvProcess { failEmv(ReaderError(ReaderErrorType.EmvReadError)) }
        }

        /**
         * Always confirms, and does not check mOnEmvProcess.
         */
        fun handleRequestFinalConfirm() {
            logContext.start("mQposChipHandler: Requested HandleRequestFinalConfirm")
            posService.setEmvFinalConfirm(true)
        }

        fun handleRequestIsServerConnected() {
            logContext.start("mQposChipHandler: Requested HandleRequestIsServerConnected")
            posService.setEmvServerConnected(true)
        }

        /**
         * Fails the EMV operations with a generic EmvError whenever reversal data arrives. It does
         * not check mOnEmvProcess.
         */
        fun handleReturnReversalData(tlv: String) {
            failEmv(ReaderError(ReaderErrorType.EmvError))
        }

        /**
         * This step is not gated by runInEmvProcess. The stored result is checked first, then the
         * list, and a null list counts as empty through the elvis default. On success, the tags
         * are added to the stored result and emitted as an approved online result.
         */
        internal fun handleOnlineTlvs(tlvs: List<Tlv>?) {
            val error = when {
                emvResult == null -> ReaderError(
                    ReaderErrorType.EmvError,
                    "No previous online data present"
                )
                tlvs?.isEmpty() ?: true -> ReaderError(
                    ReaderErrorType.EmvError,
                    "Tlv list is null or empty"
                )
                else -> null
            }
            when (error) {
                null -> {
                    val emv = emvResult!!.withAddedTags(tlvs!!)
                    logContext.withChild(EmvSuccessLogger(emv))
                    emitChipResult(ReadCardResult.Emv.Chip.OnlineResult.Approved(emv))
                }
                else -> failEmv(error)
            }
        }

        /**
         * Inside an active process, a stored online result is required. The encrypted field is
         * passed through as reversal data on the Declined result.
         */
        fun handleDeclinedOnlineTransaction(encryptedField55: EncryptedData?) {
            runInEmvProcess {
                if (emvResult == null) {
                    failEmv(
                        ReaderError(
                            type = ReaderErrorType.EmvError,
                            message = "No previous online data present"
                        )
                    )
                } else {
                    logContext.withChild(EmvCompletionLogger)
                    emitChipResult(ReadCardResult.Emv.Chip.OnlineResult.Declined(encryptedReversalData = encryptedField55))
                }
            }
        }

        /**
         * OnlineResultDispatcher receives the result, this handler and the tags, and runs only
         * while an EMV process is active.
         */
        fun handleOnlineTransactionResult(
            result: GardazoTransactionResult,
            tags: List<Tlv>?
        ) {
            logContext.start(
                "mQposChipHandler: Requested HandleOnlineTransactionResult",
                TransactionResultLogger(result, tags)
            )

            runInEmvProcess(
                OnlineResultDispatcher(
                    result,
                    this@GardazoChipHandler,
                    tags
                )
            )
        }

        /**
         * Completes the four EMV keys, including EmvPostPinStart for a pending Pin step. ReadCard
         * is not included because in the chip flow handleCardInserted already completed it.
         */
        internal fun emitChipResult(emvResult: ReadCardResult.Emv) {
            operationsHelper.emitCardResultSuccessAndClean(
                key = GardazoCardResultOperation.EmvStart,
                result = emvResult
            )
            operationsHelper.emitCardResultSuccessAndClean(
                key = GardazoCardResultOperation.EmvSelectApp,
                result = emvResult
            )
            operationsHelper.emitCardResultSuccessAndClean(
                key = GardazoCardResultOperation.EmvOnlineResult,
                result = emvResult
            )
            operationsHelper.emitCardResultSuccessAndClean(
                key = GardazoCardResultOperation.EmvPostPinStart,
                result = emvResult
            )
        }

        /**
         * EmvAppSelector runs the selection only inside an active process. Otherwise EmvSelectApp
         * fails at once.
         */
        fun handleSelectEmvApp(emvApp: EmvApp) {
            runInEmvProcess(
                EmvAppSelector(
                    emvApp,
                    this,
                    this@GardazoHardwareReader
                )
            )
        }

        /**
         * Stops by feeding a fixed server response into the normal online-result path, so the
         * device finishes the transaction through its usual callbacks.
         */
        fun stopEmv() {
            logContext.start("mQposChipHandler: Requested stopEmv")
            runInEmvProcess {
                handleOnlineResultRequest(ServerTlvResponse("", "8A025A33"))
            }
        }

        /**
         * Replaces every F with * and drops the last character whenever any * is present. For
         * example, "411111FFFFFF1234F" becomes "411111******1234*" and then "411111******1234". A
         * number with no F is returned unchanged.
         */
        internal fun maskCardNumber(cardNumber: String?): String? {
            if (cardNumber == null) return null
            var pan = cardNumber.replace('F', '*')
            if(pan.contains('*')) {
                pan = pan.substring(0, pan.lastIndex)
            }
            return pan
        }

        /**
         * Keeps the first four characters. For example, "251231" becomes "2512", and a value of
         * four characters or fewer is returned as is.
         */
        internal fun truncateExpireDate(expireDate: String?): String? {
            if (expireDate == null) return null
            return if (expireDate.length > 4) {
                expireDate.substring(0, 4)
            } else {
                expireDate
            }
        }

        /**
         * Only a 4-character value loses its first character. For example, "0201" becomes "201",
         * while "201" is returned unchanged.
         */
        internal fun stripServiceCodePrefix(serviceCode: String?): String? {
            if (serviceCode == null) return null
            return if (serviceCode.length == 4) serviceCode.substring(1) else serviceCode
        }

        /**
         * Treats the INVALID_PIN_KSN value the same as a missing KSN.
         */
        internal fun nullIfDefaultKsn(pinblockKsn: String?): String? {
            if (pinblockKsn == null) return null
            if (pinblockKsn == TagValues.INVALID_PIN_KSN) return null
            return pinblockKsn
        }

    }

    open inner class GardazoNfcHandler : GardazoEmvHandler() {

        /**
         * Returns the number unchanged here. Subclasses can override it, and handleNfcData uses
         * whatever it returns as the masked PAN.
         */
        protected open fun maskCardNumber(cardNumber: String?): String? {
            return cardNumber
        }

        /**
         * NFC results complete ReadCard directly, and also a pending EmvPostPinStart when the
         * result follows a PIN step.
         */
        private fun emitNfcResult(emvResult: ReadCardResult.Emv) {
            operationsHelper.emitCardResultSuccessAndClean(
                key = GardazoCardResultOperation.ReadCard,
                result = emvResult
            )
            operationsHelper.emitCardResultSuccessAndClean(
                key = GardazoCardResultOperation.EmvPostPinStart,
                result = emvResult
            )
        }

        /**
         * Errors the same two keys that emitNfcResult completes, so an NFC failure never leaves
         * ReadCard pending.
         */
        private fun emitNfcError(error: ReaderError) {
            logContext.withChild(NfcErrorLogAction(this@GardazoHardwareReader, error))
            operationsHelper.emitCardResultErrorAndClean(
                GardazoCardResultOperation.ReadCard, error
            )
            operationsHelper.emitCardResultErrorAndClean(
                GardazoCardResultOperation.EmvPostPinStart, error
            )
        }

        /**
         * Builds an NFC EMV card from the tap data and reports MustGoOnline, or errors ReadCard
         * when required fields are missing.
         */
        fun handleNfcData(nfcData: GardazoNfcResult) {
            logContext.start("EmvNfcHandler: Requested HandleNfcData", NfcResultLogAction(nfcData))
            val cardHolder = nfcData.cardHolderName
            val pan = maskCardNumber(nfcData.cardNumber)
            val field35 = nfcData.track
            val tracksn = nfcData.trackKsn
            val serviceCode = nfcData.serviceCode
            val expireDate = nfcData.expireDate
            val field52 = nfcData.pinData?.pinBlock
            val ksn = nfcData.pinData?.pinBlockKsn
            val appLabel = nfcData.appLabel
            val appPreferredName = nfcData.appPreferredName
            // The application id falls back in order: aid, then dedicatedFn, each only when
            // non-empty.
            val dedicatedFileName = nfcData.aid?.takeIf { it.isNotEmpty() } ?: nfcData.dedicatedFn?.takeIf { it.isNotEmpty() } ?: ""
            // A missing CVM result defaults to SIGNATURE. A malformed one errors ReadCard and
            // EmvPostPinStart right away, but execution continues. Both entries are then already
            // removed, so the later emitNfcResult finds nothing to complete.
            val cvm = try {
                nfcData.cvmResult?.asCvmResult() ?: CvmResult.SIGNATURE
            } catch (e: IllegalStateException) {
                emitNfcError(ReaderError(ReaderErrorType.EmvError, "CVM result is Malformed"))
                CvmResult.SIGNATURE
            }

            // The first matching check decides the error. The app names fail only when both the
            // label and the preferred name are null.
            val errorMessage = when {
                pan == null -> ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "expireDate is null"
                )
                field35 == null -> ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "track is null"
                )
                tracksn == null -> ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "tracksn is null"
                )
                expireDate == null -> ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "expireDate is null"
                )
                (appLabel == null && appPreferredName == null) -> ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "AppLabel and AppPreferred name are null"
                )
                nfcData.tlvList.isNullOrEmpty() -> ReaderError(
                    type = ReaderErrorType.EmvError,
                    message = "TlvList is null or empty"
                )
                else -> null
            }

            if (errorMessage != null) {
                emitNfcError(error = errorMessage)
                return
            }

            // The preferred name wins when it is non-empty. Otherwise the label is used, even if
            // the label is null.
            val appSelected = EmvAppSelected(
                app = dedicatedFileName,
                mAppName = if (!appPreferredName.isNullOrEmpty()) appPreferredName else appLabel
            )
            val encryptedData = EncryptedData(
                encryptedData = field35!!,
                ksn = tracksn!!
            )

            // No PIN block means no PIN data. A KSN is attached only when it is non-empty.
            val pinData = if (field52 == null || field52.isEmpty()) {
                null
            } else {
                if (ksn.isNullOrEmpty()) {
                    EncryptedData(encryptedData = field52)
                } else {
                    EncryptedData(encryptedData = field52, ksn = ksn)
                }
            }
            val emv = TransactionCard.Emv(
                mode = CardReadMode.Nfc,
                maskedPan = pan!!,
                expireDate = expireDate!!,
                cardHolderName = cardHolder,
                serviceCode = serviceCode,
                cardBrand = SupportedCardBrand.UNKNOWN,
                trackData = encryptedData,
                pinData = pinData,
                emvAppData = EmvAppData(
                    app = appSelected,
                    tlvTags = nfcData.tlvList!!
                ),
                cvmResult = cvm
            )
            logContext.withChild(NfcSuccessLogAction(emv))
            // MustGoOnline ends the tap step. The caller then reports the host response through
            // continueNfcProcessWithOnlineResult.
            emitNfcResult(ReadCardResult.Emv.Nfc.MustGoOnline(emv))
        }

        /**
         * Every final NFC result here ends as an error. Cancel also completes Canceling with
         * success and maps to HardwareCanceled, and any other result maps to EmvError.
         */
        fun handleOnlineTransactionResult(
            result: GardazoTransactionResult,
            tags: List<Tlv>?
        ) {
            logContext.start(
                "mQposNfcHandler: Requested HandleOnlineTransactionResult",
                NfcTransactionLogAction(
                    result, tags
                )
            )
            val error = when (result) {
                GardazoTransactionResult.Cancel -> {
                    operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.Canceling)
                    ReaderError(ReaderErrorType.HardwareCanceled)
                }
                else -> ReaderError(ReaderErrorType.EmvError)
            }
            emitNfcError(error)
        }

        /**
         * Unlike the chip version, this is not gated by mOnEmvProcess, because NFC flows never
         * call startEmv.
         */
        fun handleRequestingPin(cardReadMode: CardReadMode) {
            val postPinStart =
                operationsHelper.getOperationCardResult(GardazoCardResultOperation.EmvPostPinStart)
            emitEmvResult(ReadCardResult.Emv.Pin(
                    cardReadMode, NfcLiveDataSupplier(postPinStart)
                )
            )
        }
    }

    /**
     * Implements the device listener. Each callback logs, then completes operations directly or
     * forwards to the matching handler, and subclasses build the ReaderInfo.
     */
    inner abstract class GardazoCallbackImpl : GardazoPosService.Listener {

        abstract fun createReaderInfo(
            serial: String?,
            name: String,
            firmware: String,
            hardwareVersion: String,
            bootloaderVersion: String?,
            readerBatteryInfo: BatteryInfo
        ): ReaderInfo

        /**
         * Errors received while NotConnected are dropped. Every other state has its own handler,
         * so the same error type can end different operations depending on the phase.
         */
        override fun onError(error: GardazoError) {
            when (state) {
                State.Connecting -> onErrorWhileConnecting(error)
                State.Connected -> onConnectedError(error)
                State.Disconnecting -> onDisconnectingError(error)
                State.Canceling -> onCancelingError(error)
                else -> Unit
            }
        }

        /**
         * Every branch stops the service first. DEVICE_RESET and DEVICE_BUSY fail Connection with
         * Other, and TIMEOUT fails it with Timeout. Any other error fails all pending operations
         * with ConnectionError. None of these branches changes state.
         */
        open fun onErrorWhileConnecting(error: GardazoError) {
            logContext.start(
                "Received: Error while connecting",
                ReaderErrorStartLogger(this@GardazoHardwareReader, error)
            )
            when (error.type) {
                GardazoErrorType.DEVICE_RESET -> {
                    logContext.withChild(ResetConnectedLogger)
                    finishPosService()
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.Connection,
                        ReaderError(ReaderErrorType.Other)
                    )
                }
                GardazoErrorType.DEVICE_BUSY -> {
                    logContext.withChild(ConnectionErrorLogger)
                    finishPosService()
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.Connection,
                        ReaderError(ReaderErrorType.Other)
                    )
                }
                GardazoErrorType.TIMEOUT -> {
                    logContext.withChild(TimeoutErrorLogger)
                    finishPosService()
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.Connection,
                        ReaderError(ReaderErrorType.Timeout)
                    )
                }
                else -> {
                    logContext.withChild(AllOperationsErrorLogger)
                    finishPosService()
                    operationsHelper.emitErrorForAllOperations(
                        ReaderError(ReaderErrorType.ConnectionError)
                    )
                }
            }
        }

        /**
         * Moving to Connected before completing Connection means work queued right after
         * connecting passes runIfConnected.
         */
        override fun onConnected() {
            logContext.start("Received: Connected")
            state = State.Connected
            operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.Connection)
        }

        /**
         * Only UpdateSuccess counts as success. Every other result fails UpdateConfiguration with
         * ConfigurationError.
         */
        override fun onCustomConfigResult(result: GardazoEmvUpdateResult) {
            logContext.start(
                "): Custom config result",
                EmvUpdateResultLogger(result)
            )
            when (result) {
                GardazoEmvUpdateResult.UpdateSuccess -> operationsHelper.emitEventSuccessAndClean(
                    GardazoEventOperation.UpdateConfiguration
                )

                else -> operationsHelper.emitEventErrorAndClean(
                    key = GardazoEventOperation.UpdateConfiguration,
                    error = ReaderError(type = ReaderErrorType.ConfigurationError)
                )
            }
        }

        /**
         * Disconnection is completed with success first and removed, so the error sweep that
         * follows does not hit it. A pending Connection, by contrast, receives ConnectionError.
         * The service is finished last.
         */
        override fun onDisconnected() {
            logContext.start("Received: OnDisconnected", DisconnectionSuccessLogger)
            scanData = null
            state = State.NotConnected
            operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.Disconnection)
            operationsHelper.emitErrorForAllOperations(
                ReaderError(type = ReaderErrorType.ConnectionError)
            )
            finishPosService()
        }

        /**
         * A DEVICE_RESET is the expected end of a reset-based cancel: Canceling succeeds, every
         * other operation gets SoftwareCanceled, and state returns to Connected. Any other error
         * schedules another reset with state still Canceling, so the next error comes back here.
         */
        private fun onCancelingError(error: GardazoError) {
            logContext.start("Received: Error while canceling", ReaderErrorLogger2(this@GardazoHardwareReader, error))
            when (error.type) {
                GardazoErrorType.DEVICE_RESET -> {
                    logContext.withChild(CancelAllCompletionLogger)
                    operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.Canceling)
                    operationsHelper.emitErrorForAllOperations(
                        ReaderError(type = ReaderErrorType.SoftwareCanceled)
                    )
                    state = State.Connected
                }
                else -> {
                    logContext.withChild(RetryLogger)
                    reset()
                }
            }
        }

        /**
         * Errors both ReadCard and EmvStart, because a read error can arrive before or after the
         * chip EMV step has started.
         */
        private fun completeReadCardWithError(error: ReaderError) {
            logContext.start("Completing: ReadCard with error", ReaderErrorLogger(this@GardazoHardwareReader, error))
            operationsHelper.emitCardResultErrorAndClean(GardazoCardResultOperation.ReadCard, error)
            operationsHelper.emitCardResultErrorAndClean(
                GardazoCardResultOperation.EmvStart,
                error
            )
        }

        /**
         * Maps each device read error to a ReaderError. NoResponse and None give the same error,
         * and NotIcc asks for fallback. An unmapped value leaves ReadCard pending. In every case
         * Canceling is then completed with success, because the device ends its wait when it
         * reports a read error.
         */
        override fun onReadCardError(tradeResultError: GardazoTradeResultError) {
            logContext.start("Received: OnReadCardError", TradeErrorLogger(tradeResultError))
            val readCardError = when (tradeResultError) {
                GardazoTradeResultError.NoResponse -> ReaderError(
                    type = ReaderErrorType.ReadError,
                    message = "NoResponse/None"
                )
                GardazoTradeResultError.Other -> ReaderError(
                    type = ReaderErrorType.Other,
                    message = "Other"
                )
                GardazoTradeResultError.Terminated -> ReaderError(
                    type = ReaderErrorType.Terminated,
                    message = "Terminated"
                )
                GardazoTradeResultError.BadSwipe -> ReaderError(
                    type = ReaderErrorType.ReadError,
                    message = "BadSwipe"
                )
                GardazoTradeResultError.NotIcc -> ReaderError(
                    type = ReaderErrorType.FallbackRequired,
                    message = "NotIcc"
                )
                GardazoTradeResultError.None -> ReaderError(
                    type = ReaderErrorType.ReadError,
                    message = "NoResponse/None"
                )
                GardazoTradeResultError.TryAgain -> ReaderError(
                    type = ReaderErrorType.NfcTryAgain,
                    message = "Try again"
                )
                GardazoTradeResultError.NfcDeclined -> ReaderError(
                    type = ReaderErrorType.NfcDenied,
                    message = "NfcDeclined"
                )
                GardazoTradeResultError.TryAnotherInterface -> ReaderError(
                    type = ReaderErrorType.TryAnotherInterface,
                    message = "Try another interface"
                )
                GardazoTradeResultError.CardNotSupport -> ReaderError(
                    type = ReaderErrorType.CardNotSupport,
                    message = "Card not support"
                )
                GardazoTradeResultError.PleaseSeePhone -> ReaderError(
                    type = ReaderErrorType.PleaseSeePhone,
                    message = "Please see phone"
                )
                else -> null
            }
            when (readCardError) {
                null -> Unit
                else -> completeReadCardWithError(readCardError)
            }
            operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.Canceling)
        }

        /**
         * DEVICE_BUSY and DEVICE_RESET fail Disconnection with Other, and TIMEOUT fails it with
         * Timeout. Other errors fail all pending operations. State stays Disconnecting in every
         * branch.
         */
        private fun onDisconnectingError(error: GardazoError) {
            logContext.start(
                "Received: Error while disconnecting",
                ReaderErrorLogger2(this@GardazoHardwareReader, error)
            )
            when (error.type) {
                GardazoErrorType.DEVICE_BUSY, GardazoErrorType.DEVICE_RESET -> {
                    logContext.withChild(DisconnectionErrorLogger)
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.Disconnection,
                        ReaderError(type = ReaderErrorType.Other)
                    )
                }
                GardazoErrorType.TIMEOUT -> {
                    logContext.withChild(DisconnectionErrorLogger2)
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.Disconnection,
                        ReaderError(type = ReaderErrorType.Timeout)
                    )
                }
                else -> {
                    logContext.withChild(ConnectionCompletionLogger)
                    operationsHelper.emitErrorForAllOperations(
                        ReaderError(type = ReaderErrorType.ConnectionError)
                    )
                }
            }
        }

        /**
         * Only TIMEOUT, UNKNOWN and the fallback branch sweep every operation.
         * INPUT_INVALID_FORMAT fails just UpdateConfiguration, and CMD_ERROR fails
         * PreparingForProcess with ConfigurationError before sweeping the rest with Other.
         */
        private fun onConnectedError(error: GardazoError) {
            logContext.start("Received: Error while connected", ReaderErrorLogger3(this@GardazoHardwareReader, error))
            when (error.type) {
                GardazoErrorType.TIMEOUT -> {
                    logContext.withChild(OperationsFailureLogger)
                    operationsHelper.emitErrorForAllOperations(
                        ReaderError(type = ReaderErrorType.Timeout)
                    )
                }
                GardazoErrorType.INPUT_INVALID_FORMAT -> {
                    logContext.withChild(ConfigUpdateFailureLogger)
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.UpdateConfiguration,
                        ReaderError(type = ReaderErrorType.ConfigurationError)
                    )
                }
                GardazoErrorType.CMD_ERROR -> {
                    logContext.withChild(OperationsErrorLogger)
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.PreparingForProcess,
                        ReaderError(type = ReaderErrorType.ConfigurationError)
                    )
                    operationsHelper.emitErrorForAllOperations(ReaderError(type = ReaderErrorType.Other))
                }
                GardazoErrorType.UNKNOWN -> {
                    logContext.withChild(OperationsErrorAltLogger)
                    operationsHelper.emitErrorForAllOperations(
                        ReaderError(type = ReaderErrorType.Other)
                    )
                }
                else -> {
                    logContext.withChild(OperationsErrorFinalLogger)
                    operationsHelper.emitErrorForAllOperations(
                        ReaderError(type = ReaderErrorType.Other)
                    )
                }
            }
        }

        /**
         * A null result errors ReadCard directly. Otherwise validation and the card build happen
         * in the swipe handler.
         */
        override fun onSwipeResult(tradeResultData: GardazoSwipeResult?) {
            logContext.start("Received: OnSwipeResult", SwipeResultLogger(tradeResultData))
            if (tradeResultData == null) {
                logContext.start("Completing: ReadCard with error", ReadErrorLogger2)
                operationsHelper.emitCardResultErrorAndClean(
                    GardazoCardResultOperation.ReadCard,
                    ReaderError(
                        type = ReaderErrorType.ReadError,
                        message = "TradreResultData is null"
                    )
                )
            } else {
                swipeHandler.handleResult(tradeResultData)
            }
        }

        /**
         * While a chip EMV process is active, the result goes to the chip handler. Otherwise
         * Fallback errors ReadCard with FallbackRequired, and every other result goes to the NFC
         * handler, which always reports an error.
         */
        override fun onEmvTransactionFinalResult(
            result: GardazoTransactionResult,
            tags: List<Tlv>?
        ) {
            logContext.start("Received: OnEmvTransactionFinalResult", TransactionResultLogger(result, tags))
            when (chipHandler.mOnEmvProcess) {
                true -> chipHandler.handleOnlineTransactionResult(result, tags)
                false -> {
                    when {
                        result == GardazoTransactionResult.Fallback && !chipHandler.mOnEmvProcess -> {
                            logContext.start("Fallback received before expected", FallbackRequiredLogger)
                            operationsHelper.emitCardResultErrorAndClean(
                                GardazoCardResultOperation.ReadCard,
                                ReaderError(
                                    type = ReaderErrorType.FallbackRequired,
                                    message = "NotIcc"
                                )
                            )
                        }
                        else -> nfcHandler.handleOnlineTransactionResult(result, tags)
                    }
                }
            }
        }

        /**
         * A null tap errors ReadCard directly, and a non-null one is parsed by the NFC handler.
         */
        override fun onNfcTap(tradeResultData: GardazoNfcResult?) {
            logContext.start("Received: OnNfcTap", NfcResultLogger(tradeResultData))
            when (tradeResultData) {
                null -> {
                    logContext.start("Completing: ReadCard with error", ReadErrorLogger)
                    operationsHelper.emitCardResultErrorAndClean(
                        GardazoCardResultOperation.ReadCard,
                        ReaderError(
                            type = ReaderErrorType.ReadError,
                            message = "TradreResultData is null"
                        )
                    )
                }
                else -> nfcHandler.handleNfcData(tradeResultData)
            }
        }

        override fun onMustSelectEmvApp(list: List<String>) {
            logContext.start("Received: OnMustSelectEmvApp", ListLogger(list))
            chipHandler.handleMustSelectEmvApp(list)
        }

        /**
         * Finishes the GetInfo chain. It needs scanData for the name and a firmware version; when
         * both are missing, the message names the scan data. A missing hardware version becomes an
         * empty string, and the bootloader version may stay null.
         */
        override fun onInfoResult(infoData: GardazoInfoData) {
            logContext.start("Received: OnInfoResult", InfoDataLogger(infoData))
            val firmwareVersion = infoData.firmware
            if (scanData == null || firmwareVersion == null) {
                completeInfoWithError(
                    message = if (scanData == null) "QposName is null"
                    else "Firmware is null"
                )
            } else {
                // Battery level is reported as a percentage; out-of-range values are discarded
                val batteryLevel = infoData.batteryLevel
                    ?.let { it.toDouble() / 100 }
                    ?.takeIf { it >= 0.0 && it <= 1.0 }
                // For example, a battery level of 85 gives 0.85, while 150 gives 1.5 and becomes
                // null. A missing charging flag counts as not charging.
                val batteryInfo = BatteryInfo(batteryLevel, infoData.isCharging ?: false)
                val readerInfo = createReaderInfo(
                    readerId, scanData!!.device.name, firmwareVersion,
                    infoData.hardwareVersion ?: "", infoData.bootloaderVersion,
                    batteryInfo
                )
                logContext.log("Completing: GetInfo with success").withLowerChild(
                    ReaderInfoLogger(
                        readerInfo
                    )
                )
                operationsHelper.emitInfoSuccessAndClean(readerInfo)
            }
        }

        /**
         * Reported the same as a disconnection: state resets, scanData clears and all pending
         * operations fail.
         */
        override fun onNoPosDetected() {
            logContext.start("Received: OnNoQposDetected")
            onDisconnected()
        }

        override fun onNoPosDetectedUnbond() {
            logContext.start("Received: OnNoQposDetectedUnbond")
            onDisconnected()
        }

        override fun onEmvRequestIsServerConnected() {
            logContext.start("Received: OnEmvRequestIsServerConnected")
            chipHandler.handleRequestIsServerConnected()
        }

        override fun onEmvRequestFinalConfirm() {
            logContext.start("Received: OnEmvRequestFinalConfirm")
            chipHandler.handleRequestFinalConfirm()
        }

        override fun onEmvRequestOnlineProcess(emvResultData: GardazoEmvResultData) {
            logContext.start("Received: OnEmvRequestOnlineProcess", EmvResultDataLogger(emvResultData))
            chipHandler.handleRequestOnline(emvResultData)
        }

        /**
         * Stores the id before requesting the info, so onInfoResult can pass it to
         * createReaderInfo.
         */
        override fun onIdResult(id: String?) {
            readerId = id
            logContext.start("Received: OnIdResult", SerialInfoLogger(id))
            posService.getPosInfo()
        }

        override fun onReturnReversalData(tlv: String) {
            logContext.start("Received: OnReturnReversalData", TlvLogger(tlv))
            chipHandler.handleReturnReversalData(tlv)
        }

        /**
         * UpdateSuccess completes UpdateFirmware, and Updating leaves it pending for a later
         * result. Any other value fails it with ConfigurationError that includes the reported
         * result.
         */
        override fun onReturnUpdateFirmwareResult(information: GardazoFirmwareUpdateResult) {
            logContext.start("Received: onReturnUpdateFirmwareResult", FirmwareUpdateLogger(information))
            when (information) {
                GardazoFirmwareUpdateResult.UpdateSuccess -> {
                    operationsHelper.emitEventSuccessAndClean(
                        GardazoEventOperation.UpdateFirmware
                    )
                }
                GardazoFirmwareUpdateResult.Updating -> Unit
                else -> {
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.UpdateFirmware,
                        ReaderError(
                            ReaderErrorType.ConfigurationError,
                            "Firmware update failed: $information"
                        )
                    )
                }
            }
        }

        override fun onChipInserted() {
            logContext.start("Received: OnChipInserted")
            chipHandler.handleCardInserted()
        }

        /**
         * Forwarded to the chip handler, which requires an active process and a stored online
         * result.
         */
        override fun onEmvTransactionFinalResultDeclined(encryptedField55: EncryptedData?) {
            logContext.start("Received: onEmvTransactionFinalResultDeclined", EncryptedDataLogger(encryptedField55))
            chipHandler.handleDeclinedOnlineTransaction(
                encryptedField55
            )
        }
    }

    /**
     * Keeps at most one pending LiveData per key. A repeated request while one is pending gets the
     * same instance. Each emit method posts and then removes the entry, so the next request starts
     * fresh. Emitting for a key with no pending entry does nothing.
     */
    class OperationsHelperGardazo {
        private val eventOperations =
            HashMap<GardazoEventOperation, MutableLiveData<Operation<ReaderError, Unit>>>()
        private val cardResultOperations =
            HashMap<GardazoCardResultOperation, MutableLiveData<Operation<ReaderError, ReadCardResult>>>()
        private var infoOperation: MutableLiveData<Operation<ReaderError, ReaderInfo>>? = null

        /**
         * The new LiveData gets postLoading before it is handed out. Later calls return the same
         * instance until an emit clears it.
         */
        fun getOperationInfo(): MutableLiveData<Operation<ReaderError, ReaderInfo>> {
            if (infoOperation == null) {
                val ret = MutableLiveData<Operation<ReaderError, ReaderInfo>>()
                ret.postLoading()
                infoOperation = ret
            }
            return infoOperation!!
        }

        /**
         * Returns the pending LiveData for this key if there is one. Otherwise it creates one,
         * calls postLoading on it and stores it.
         */
        fun getOperationEvent(type: GardazoEventOperation): MutableLiveData<Operation<ReaderError, Unit>> {
            if (eventOperations.containsKey(type)) {
                return eventOperations[type]!!
            }

            val ret = MutableLiveData<Operation<ReaderError, Unit>>()
            ret.postLoading()
            eventOperations[type] = ret
            return ret
        }

        /**
         * Works like getOperationEvent, for operations that end with a card result.
         */
        fun getOperationCardResult(type: GardazoCardResultOperation): MutableLiveData<Operation<ReaderError, ReadCardResult>> {
            if (cardResultOperations.containsKey(type)) {
                return cardResultOperations[type]!!
            }

            val ret = MutableLiveData<Operation<ReaderError, ReadCardResult>>()
            ret.postLoading()
            cardResultOperations[type] = ret
            return ret
        }

        /**
         * Each reports whether an entry is still pending, which is the case until an emit method
         * removes it.
         */
        fun hasGetInfoInCourse(): Boolean = infoOperation != null
        fun hasEventInCourse(key: GardazoEventOperation): Boolean =
            eventOperations.contains(key)

        fun hasReadCardInCourse(key: GardazoCardResultOperation): Boolean =
            cardResultOperations.contains(key)

        /**
         * The exception lists let a caller spare some keys. The info operation has no exception
         * and is always errored.
         */
        fun emitErrorForAllOperations(
            error: ReaderError,
            exceptEvent: List<GardazoEventOperation> = emptyList(),
            exceptReadCard: List<GardazoCardResultOperation> = emptyList()
        ) {
            // Iterate over a copy of the keys, emitting removes entries from the maps
            for (type in eventOperations.keys.toList()) {
                if (exceptEvent.contains(type)) continue
                emitEventErrorAndClean(type, error)
            }

            for (type in cardResultOperations.keys.toList()) {
                if (exceptReadCard.contains(type)) continue
                emitCardResultErrorAndClean(type, error)
            }

            emitInfoErrorAndClean(error)
        }

        fun emitInfoErrorAndClean(error: ReaderError) {
            infoOperation?.postError(error)
            infoOperation = null
        }

        fun emitInfoSuccessAndClean(readerInfo: ReaderInfo) {
            infoOperation?.postSuccess(readerInfo)
            infoOperation = null
        }

        fun emitEventErrorAndClean(
            key: GardazoEventOperation,
            error: ReaderError
        ) {
            eventOperations[key]?.postError(error)
            eventOperations.remove(key)
        }

        fun emitEventSuccessAndClean(key: GardazoEventOperation) {
            eventOperations[key]?.postSuccess()
            eventOperations.remove(key)
        }

        fun emitCardResultErrorAndClean(
            key: GardazoCardResultOperation,
            error: ReaderError
        ) {
            cardResultOperations[key]?.postError(error)
            cardResultOperations.remove(key)
        }

        fun emitCardResultSuccessAndClean(
            key: GardazoCardResultOperation, result: ReadCardResult
        ) {
            cardResultOperations[key]?.postSuccess(result)
            cardResultOperations.remove(key)
        }
    }

    /**
     * prepareConnection runs before state becomes Connecting and scanData is stored. A
     * non-Bluetooth interface fails Connection, but state and scanData are left as just set.
     */
    internal fun connect(scanData: ScanData) {
        try {
            prepareConnection()
            state = State.Connecting
            this.scanData = scanData
            when (val connectionInterface = scanData.connectionInterface) {
                is ConnectionInterface.Bluetooth -> posService.connectBluetoothDevice(
                    connectionInterface.mac
                )
                else -> {
                    logContext.start("Connect failed: InvalidDeviceConnectionInterface")
                    operationsHelper.emitEventErrorAndClean(
                        GardazoEventOperation.Connection,
                        ReaderError(ReaderErrorType.InvalidDeviceConnectionInterface)
                    )
                }
            }
        } catch (alreadyConnected: AlreadyConnectedException) {
            logContext.start("Connect failed: ConnectionError - AlreadyConnectedException")
            operationsHelper.emitEventErrorAndClean(
                GardazoEventOperation.Connection,
                ReaderError(ReaderErrorType.ConnectionError)
            )
        }
    }

    /**
     * Compares the card's presence with the requested status. On a mismatch, ReadCard fails with
     * CardMustBeInserted or MustRemoveCard and the method returns false. Any skips the device
     * query and returns true.
     */
    private fun checkCardInsertion(requestedStatus: CardInsertionStatus): Boolean {
        logContext.start("Checking CardInsertionState", CardInsertionStatusLogBlock(requestedStatus))
        return when (requestedStatus) {
            CardInsertionStatus.Inserted -> {
                val cardInserted = posService.isCardExist(20)
                if (!cardInserted) {
                    logContext.start("CardInsertionState: FAILED. Inserted requested, but was not inserted.")
                    operationsHelper.emitCardResultErrorAndClean(
                        key = GardazoCardResultOperation.ReadCard,
                        error = ReaderError(ReaderErrorType.CardMustBeInserted)
                    )
                }
                cardInserted
            }
            CardInsertionStatus.NotInserted -> {
                val cardInserted = posService.isCardExist(20)
                if (cardInserted) {
                    logContext.start("CardInsertionState: FAILED. Not inserted requested, but was inserted.")
                    operationsHelper.emitCardResultErrorAndClean(
                        key = GardazoCardResultOperation.ReadCard,
                        error = ReaderError(ReaderErrorType.MustRemoveCard)
                    )
                }
                !cardInserted
            }
            CardInsertionStatus.Any -> true
        }
    }

    /**
     * A Cancel request is sent to the device as a Refund. The amount is set before waiting for the
     * card. If the modes map to no trade mode, ReadCard fails without contacting the device.
     */
    private suspend fun doStartReaderTransaction(request: ReaderTransactionRequest) {
        runIfConnected {
            if (!checkCardInsertion(request.cardInsertionStatus)) {
                return@runIfConnected
            }

            logContext.start("CardInsertionState: OK. Proceeding")
            val tradeMode = tradeModeFor(request)
            val transactionType = when (request.transactionType) {
                TransactionType.Sale -> GardazoTransactionType.Goods
                TransactionType.Cancel -> GardazoTransactionType.Refund
                TransactionType.Refund -> GardazoTransactionType.Refund
            }
            when (tradeMode) {
                null -> {
                    logContext.start("Start reader transaction failed: ReaderTransactionRequestNotSupported")
                    operationsHelper.emitCardResultErrorAndClean(
                        GardazoCardResultOperation.ReadCard,ReaderError(ReaderErrorType.ReaderTransactionRequestNotSupported)
                    )
                }
                else -> {
                    posService.setAmount(request.amount, transactionType)
                    // convertir milisegundos a segundos y castear
                    try {
                        // For example, a timeout of 30000 gives 30, and 1500 gives 1.
                        posService.waitForCard(tradeMode, (request.timeout / 1000).toInt())
                    } catch (e: TradeModeNotSupportedException) {
                        operationsHelper.emitCardResultErrorAndClean(
                            key = GardazoCardResultOperation.ReadCard,
                            error = ReaderError(ReaderErrorType.ReaderTransactionRequestNotSupported)
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the id is requested here. onIdResult then asks for the rest of the info.
     */
    private suspend fun doGetInfo() {
        runIfConnected {
            posService.getPosId()
        }
    }

    /**
     * State becomes Canceling before the reset, so the DEVICE_RESET error it causes is routed to
     * onCancelingError.
     */
    private suspend fun doCancelWithReset() {
        runIfConnected {
            state = State.Canceling
            posService.reset()
        }
    }

    /**
     * Leaves state unchanged, so errors from this reset follow whatever phase is current.
     */
    private suspend fun doReset() {
        runIfConnected {
            posService.reset()
        }
    }

    /**
     * Not routed through runIfConnected, because disconnecting while NotConnected is treated as an
     * immediate success.
     */
    private fun doDisconnect() {
        when (state) {
            State.NotConnected -> operationsHelper.emitEventSuccessAndClean(
                GardazoEventOperation.Disconnection
            )
            else -> {
                state = State.Disconnecting
                posService.disconnect()
            }
        }
    }

    private suspend fun doPrepareForProcessing(readerConfiguration: ReaderConfiguration) {
        runIfConnected { doSetReaderConfiguration(readerConfiguration) }
    }

    /**
     * Switching to Canceling makes device errors during the stop go to onCancelingError. stopEmv
     * itself fails the EMV operations if no process is active.
     */
    private suspend fun doStopEmv() {
        runIfConnected {
            state = State.Canceling
            chipHandler.stopEmv()
        }
    }
}
