/*
 * Drives the terminal's card reader through the HardwareReader steps: connect, info,
 * configuration, card wait, chip and contactless EMV, PIN, online result and disconnect. Most
 * requests create a MutableLiveData and pass it to runFor, which posts Loading and hands the work
 * to runWithService. runWithService fails with ConnectionError when no service is held or the
 * connection is down. EmvProcessHandler listens to the kernel, keeps the state of one EMV run and
 * posts each callback to its current operation, so every continue call replaces that operation
 * first. SwipeProcessHandler keeps the last stripe for requestSwipePin.
 */
package com.ixvaza.reader.urovo.hardware

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContext
import com.ixvaza.cps.logger.context.LogLevel
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.CvmResult
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.card.EmvAppData
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.CardInsertionStatus
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.others.tlv.TlvHelper
import com.ixvaza.cps.utils.conversion.ByteUtil
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.mapValueWhenSuccess
import com.ixvaza.cps.utils.operations.postError
import com.ixvaza.cps.utils.operations.postLoading
import com.ixvaza.cps.utils.operations.postSuccess
import com.ixvaza.others.bytes.converter.hexToByteArray
import com.ixvaza.reader.hardware.HardwareReader
import com.ixvaza.reader.hardware.urovo.services.SmartPosService
import com.ixvaza.reader.model.card.Bin
import com.ixvaza.reader.model.card.EmvAppIndexed
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.SupportedCardBrand
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.device.ScanData
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.reader.ReaderTransactionRequest
import com.ixvaza.reader.urovo.hardware.SmartPosConstants.DUKPTKeySet
import com.ixvaza.reader.urovo.hardware.SmartPosConstants.DUKPTKeyType
import com.ixvaza.reader.urovo.hardware.SmartPosConstants.EmvOnlineResult
import com.ixvaza.reader.urovo.hardware.SmartPosConstants.EmvParameters
import com.ixvaza.reader.urovo.hardware.services.Emv
import com.ixvaza.reader.urovo.hardware.services.PinPad
import kotlinx.coroutines.launch

/**
 * The card reader of the smart POS terminal: every step runs on the terminal's device service,
 * reached through the [SmartPosConnection], and reports through the LiveData it returns.
 */
class SmartPosHardwareReader(private val configuration: SmartPosHardwareReaderConfiguration) : HardwareReader {

    val logContext: LogContext = configuration.logContextFactory.getLogContext(
        "SmartPos-HardwareReader",
        LogLevel.Info,
        "--------------------------------------------------"
    )

    val configurationParser = configuration.configurationParser

    private val connection = configuration.smartPosConnection

    /**
     * Set by onConnected and cleared by onDisconnected and disconnect; runWithService treats null
     * as not connected.
     */
    private var service: SmartPosService? = null

    /**
     * The last request given to startReaderTransaction. tryAgain replays it, and disconnect clears
     * it.
     */
    private var pendingRequest: ReaderTransactionRequest? = null

    /**
     * One handler serves every transaction of this reader, so its state must be reset between
     * cards, as startReaderTransaction and start both do.
     */
    val emvProcessHandler = EmvProcessHandler()

    val swipeProcessHandler = SwipeProcessHandler()

    private fun runWithService(
        onError: (ReaderError) -> Unit,
        action: (SmartPosService) -> Unit
    ) {
        // Copied into a local, so the launched block uses the service checked here even if
        // disconnect clears the field meanwhile.
        val current = service
        // Both checks are needed, since a held service can belong to a dropped connection. This
        // failure is reported synchronously, before any coroutine starts.
        if (current == null || !connection.connected) {
            logContext.start("Service is not connected, failing with ConnectionError")
            onError(ReaderError(ReaderErrorType.ConnectionError, "Not connected"))
            return
        }
        // Actions run on the configured coroutine scope, which is why results are posted rather
        // than set.
        configuration.coroutineScope.launch {
            try {
                action(current)
            } catch (e: SmartPosService.SmartPosServiceException) {
                onError(ReaderError(ReaderErrorType.ConnectionError, e.message))
            } catch (e: IllegalArgumentException) {
                logContext.start("Service call failed", EmvErrorLogger(e))
                onError(ReaderError(ReaderErrorType.EmvError, e.message))
            }
        }
    }

    private fun <T> runFor(
        operation: MutableLiveData<Operation<ReaderError, T>>,
        action: (SmartPosService) -> Unit
    ): LiveData<Operation<ReaderError, T>> {
        // Loading is posted before the service check. When ConnectionError follows at once, both
        // are posts, so observers may see only the error.
        operation.postLoading()
        runWithService({ operation.postError(it) }, action)
        return operation
    }

    override fun connectToDevice(scanData: ScanData): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: connectToDevice", ScanDataLogScope(scanData))
        // Loading from construction, so an observer attached before the connection answers sees
        // Loading at once.
        val operation = MutableLiveData<Operation<ReaderError, Unit>>(Operation.Loading())
        // A one-shot listener: whichever callback fires first removes it, so a later drop of the
        // connection does not post to this operation again.
        connection.addListener(object : SmartPosConnection.ConnectionListener {
            override fun onConnected(service: SmartPosService) {
                connection.removeListener(this)
                // Storing the service is what lets later runWithService calls proceed.
                this@SmartPosHardwareReader.service = service
                ConnectCleanup(service)
                logContext.start("OnConnected called", ConnectSuccessLogScope(service))
                operation.postSuccess()
            }

            override fun onDisconnected() {
                connection.removeListener(this)
                // Clearing it makes every later request fail fast with ConnectionError until a new
                // connect succeeds.
                service = null
                logContext.start("onDisconnected called", ConnectFailureLogScope)
                operation.postError(ReaderError(ReaderErrorType.ConnectionError))
            }
        })
        // The listener is added before connect, so a connection that completes immediately is
        // still observed.
        connection.connect()
        return operation
    }

    override fun getInfo(): LiveData<Operation<ReaderError, ReaderInfo>> {
        logContext.start("Requested: getInfo")
        val operation = MutableLiveData<Operation<ReaderError, ReaderInfo>>()
        // runFor posts only Loading and service errors here; CardInfoReader is given the operation
        // to report the info.
        return runFor(operation, CardInfoReader(this, operation))
    }

    /**
     * The model is always UrovoSmartPos; serial, firmware and hardware version are read from the
     * device info on each call.
     */
    fun readReaderInfo(service: SmartPosService): ReaderInfo {
        val info = service.deviceInfo
        return ReaderInfo(
            serial = info.getSerialNo(),
            firmware = info.getFirmwareVersion(),
            hardwareVersion = info.getHardwareVersion(),
            model = ReaderModel.UrovoSmartPos,
        ).also { logContext.start("readReaderInfo", ReaderInfoLogScope(it)) }
    }

    override fun prepareForProcessing(readerConfiguration: ReaderConfiguration): LiveData<Operation<ReaderError, Unit>> {
        val wrapper = configuration.readerConfigFileWrapper
        logContext.start("Requested: prepareForProcessing", EmvConfigStartLogger(wrapper))
        val operation = MutableLiveData<Operation<ReaderError, Unit>>()
        return runFor(operation, ConfigurationReadStarter(wrapper, this, operation))
    }

    /**
     * Removes the kernel's AIDs and then its CAPKs, leaving no EMV configuration until new data is
     * loaded.
     */
    fun clearEmvConfiguration(emv: Emv) {
        emv.clearAids()
        emv.clearCapks()
    }

    override fun startReaderTransaction(request: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: startReaderTransaction", RequestLogger(request))
        // Stored before any check, so tryAgain can replay the request even when it fails on the
        // connection or the card slot.
        pendingRequest = request
        // resetHandler keeps pendingEmvCard, so it is cleared separately; emvConfig is left for
        // start to replace.
        emvProcessHandler.resetHandler()
        emvProcessHandler.pendingEmvCard = null
        // Otherwise a stripe from an earlier swipe would let requestSwipePin run for that old
        // card.
        swipeProcessHandler.clearStripe()
        val operation = MutableLiveData<Operation<ReaderError, ReadCardResult>>()
        return runFor(operation, ServiceCardCheckLambda(this, request, operation))
    }

    /**
     * A request that needs the card inserted (or removed) fails when the slot says otherwise.
     */
    fun checkCardInsertion(
        request: ReaderTransactionRequest,
        service: SmartPosService,
        operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>
    ): Boolean {
        val cardIn = service.insertCardReader.isCardIn()
        // Example: Inserted with an empty slot posts CardMustBeInserted and returns false.
        // NotInserted with a card present posts MustRemoveCard. Any other combination returns true
        // and posts nothing.
        return when {
            request.cardInsertionStatus == CardInsertionStatus.Inserted && !cardIn -> {
                logContext.start("CardInsertionStatus: invalid", CardMustBeInsertedLogger)
                operation.postError(ReaderError(ReaderErrorType.CardMustBeInserted))
                false
            }
            request.cardInsertionStatus == CardInsertionStatus.NotInserted && cardIn -> {
                logContext.start("CardInsertionStatus: invalid", MustRemoveCardLogger)
                operation.postError(ReaderError(ReaderErrorType.MustRemoveCard))
                false
            }
            else -> true
        }
    }

    fun processCardSwiped(operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>, track: Map<String, Any>) {
        logContext.start("Card swiped", SwipeStartLogger(track))
        // Goes straight to runWithService, so no Loading is posted and the operation keeps its
        // current state until the handler reports.
        runWithService({ operation.postError(it) }, SwipeReadHandler(this, track, swipeProcessHandler, operation))
    }

    fun processNfc(operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>, request: ReaderTransactionRequest) {
        // start resets the handler and builds the config in Nfc mode before emvParameters reads
        // it, so CARD_TYPE comes out NFC.
        emvProcessHandler.start(request, CardReadMode.Nfc)
        // Set before the kernel starts, so its callbacks post to this operation.
        emvProcessHandler.operation = operation
        runWithService({ operation.postError(it) }, EmvServiceRunner(StartEmvPurchaseAction(emvParameters(request), this), operation))
    }

    fun stopCardCheck(service: SmartPosService) {
        StopCheckCardRunner(service)
        service.led.turnOffAll()
    }

    override fun stopWaitingForCard(): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: stopWaitingForCard")
        val operation = MutableLiveData<Operation<ReaderError, Unit>>()
        return runFor(operation, ReaderNotifyLambda(this, operation))
    }

    override fun startChipEmv(): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: startChipEmv", HandlerConfigLogBlock(emvProcessHandler))
        // Requires an earlier EMV start. Without emvConfig the caller gets a new LiveData already
        // holding InvalidOperationForCurrentState, and no service call is made.
        val request = emvProcessHandler.emvConfig?.transactionRequest
            ?: return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
        val operation = MutableLiveData<Operation<ReaderError, ReadCardResult>>()
        emvProcessHandler.operation = operation
        // emvParameters takes the mode stored by the earlier start, so a chip config yields
        // CARD_TYPE CHIP.
        return runFor(operation, EmvServiceRunner(StartEmvPurchaseAction(emvParameters(request), this), operation))
    }

    private fun emvParameters(request: ReaderTransactionRequest): Map<String, Any> {
        val profile = configuration.urovoReaderProfile
        val mode = emvProcessHandler.emvConfig?.mode
        // Nfc mode gives CARD_TYPE NFC; any other mode, or no config, gives CHIP. Codes are padded
        // to four digits, so 484 becomes "0484". The timeout is divided by 1000 and truncated, so
        // 30500 gives 30.
        return mapOf(
            EmvParameters.CARD_TYPE to if (mode == CardReadMode.Nfc) SmartPosConstants.EmvCardType.NFC else SmartPosConstants.EmvCardType.CHIP,
            EmvParameters.AMOUNT to amountInCents(request).toString(),
            EmvParameters.TERMINAL_CAPABILITIES to profile.terminalCapabilities,
            EmvParameters.COUNTRY_CODE to profile.countryCode.numeric.toString().padStart(4, '0'),
            EmvParameters.CURRENCY_CODE to profile.countryCode.currency.numericCode.toString().padStart(4, '0'),
            EmvParameters.CARD_TIMEOUT to (request.timeout / 1000).toInt(),
            EmvParameters.TRANSACTION_TYPE to "00",
        )
    }

    /** The amount in its smallest unit, as the reader takes it. */
    private fun amountInCents(request: ReaderTransactionRequest): Long =
        configuration.moneyConverter.convertToString(request.amount).toLong()

    override fun continueEmvProcessWithApp(emvApp: EmvApp): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: continueEmvProcessWithApp", EmvAppLogScope(emvApp))
        val operation = MutableLiveData<Operation<ReaderError, ReadCardResult>>()
        // Set first, so the kernel's callbacks after the import post to this new operation.
        emvProcessHandler.operation = operation
        return runFor(operation, EmvServiceRunner(ImportAppSelectAction(emvApp, emvProcessHandler), operation))
    }

    /**
     * Asks the PIN on the terminal's PIN pad; the PIN block goes to the EMV kernel.
     */
    fun continueEmvProcessRequestingPin(): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: continueEmvProcessRequestingPin", PinProceedLogBlock)
        val operation = MutableLiveData<Operation<ReaderError, ReadCardResult>>()
        // Set before the PIN pad opens, so later kernel callbacks reach this operation.
        emvProcessHandler.operation = operation
        return runFor(operation) { service ->
            service.pinPad.getDukptPinBlock(
                pinBlockRequest(PinRequestListener(operation, emvProcessHandler, operation))
            )
        }
    }

    private fun pinBlockRequest(listener: PinPad.Listener): PinPad.PinBlockRequest {
        // Uses the card number stored by handleOnlineRequest or requestSwipePin. With none,
        // cardLen is 0 and cardNo is null. The PIN is online, 4 to 12 digits, without bypass, with
        // a 60-second wait.
        val cardNo = emvProcessHandler.cardNumberBytes
        return PinPad.PinBlockRequest(
            isOnlinePin = true,
            keyIndex = DUKPTKeySet.PEK_SET.toByte(),
            minLen = 4,
            maxLen = 12,
            cardLen = (cardNo?.size ?: 0).toByte(),
            cardNo = cardNo,
            bypass = false,
            waitTimeoutMs = 60000,
            bundle = configuration.pinKeyboardConfiguration.bundleMap,
            listener = listener
        )
    }

    override fun continueChipProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: continueChipProcessWithOnlineResult", TlvResponseLogScope(data))
        val operation = MutableLiveData<Operation<ReaderError, ReadCardResult>>()
        // Set before inputOnlineResult, so the kernel's final callbacks post to this operation.
        emvProcessHandler.operation = operation
        return runFor(operation) { service ->
            service.emv.inputOnlineResult(onlineResult(data), OnlineResultHandler(emvProcessHandler))
        }
    }

    private fun onlineResult(data: ServerTlvResponse): Map<String, Any> {
        // Only a Success response is approved; every other response type sends the denied code.
        // IS_ONLINE is true and the auth code is the success one either way, and field 55 is
        // passed through from the server.
        val approved = data.getResponseType() == ServerTlvResponse.ResponseType.Success
        return mapOf(
            EmvOnlineResult.Keys.IS_ONLINE to true,
            EmvOnlineResult.Keys.RESP_CODE to if (approved) EmvOnlineResult.Values.SUCCESS_CODE else EmvOnlineResult.Values.DENIED_CODE,
            EmvOnlineResult.Keys.AUTH_CODE to EmvOnlineResult.Values.SUCCESS_AUTH_CODE,
            EmvOnlineResult.Keys.FIELD_55 to data.getField55(),
        )
    }

    override fun readNfcCardTerminated(): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: readNfcCardTerminated")
        // Works only after handleOnlineRequest stored pendingEmvCard. The result is set at once on
        // a new LiveData, with no service call.
        return emvProcessHandler.pendingEmvCard?.let {
            MutableLiveData<Operation<ReaderError, ReadCardResult>>(Operation.Success(ReadCardResult.Emv.Nfc.MustGoOnline(it)))
        } ?: MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
    }

    /**
     * The contactless card left the field when it went online: the issuer's answer only ends the
     * EMV process.
     */
    override fun continueNfcProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: continueNfcProcessWithOnlineResult", TlvResponseLogScope(data))
        val operation = MutableLiveData<Operation<ReaderError, Unit>>()
        return runFor(operation) { service ->
            logContext.start("Ending EMV", AbortCleanupChildBlock)
            // resetHandler after the abort clears the card data but keeps pendingEmvCard and
            // emvConfig.
            service.emv.abortEMV()
            emvProcessHandler.resetHandler()
            operation.postSuccess()
        }
    }

    override fun stopEmv(): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: stopEmv", PinAbortLogBlock)
        val operation = MutableLiveData<Operation<ReaderError, Unit>>()
        return runFor(operation) { service ->
            service.emv.abortEMV()
            emvProcessHandler.resetHandler()
            operation.postSuccess()
        }
    }

    override fun requestSwipePin(swipeResult: ReadCardResult.Swipe): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: requestSwipePin", SwipeResultLogScope(swipeResult))
        // Needs a stripe kept from the last swipe; without one, the error is returned at once.
        val stripe = swipeProcessHandler.stripe
            ?: return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.InvalidOperationForCurrentState)))
        val swipeOperation = MutableLiveData<Operation<ReaderError, ReadCardResult.Swipe>>()
        // Placed in the EMV handler because pinBlockRequest reads the card number from there.
        emvProcessHandler.cardNumberBytes = ByteUtil.toBytes(stripe.pan)
        // runFor works on the Swipe-typed operation, and mapValueWhenSuccess gives back the
        // ReadCardResult LiveData the interface requires.
        return runFor(swipeOperation) { service ->
            service.pinPad.getDukptPinBlock(
                pinBlockRequest(SwipePinListener(swipeOperation, swipeProcessHandler, stripe, service))
            )
        }.mapValueWhenSuccess(SwipeResultIdentity)
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: disconnect")
        // With the request cleared, a later tryAgain fails with Other.
        pendingRequest = null
        val operation = MutableLiveData<Operation<ReaderError, Unit>>()
        // Without a service there is nothing to shut down: both handlers are cleared and success
        // is posted at once.
        val current = service ?: run {
            swipeProcessHandler.cancelSwipe()
            emvProcessHandler.cancelEmvProcess()
            operation.postSuccess()
            return operation
        }
        // On the coroutine scope, ReaderShutdown runs first with the operation, then the field is
        // cleared and the connection closed, in that order.
        configuration.coroutineScope.launch {
            ReaderShutdown(this@SmartPosHardwareReader, operation)(current)
            service = null
            connection.disconnect()
            logContext.start("Disconnected", DisconnectSuccessLogScope)
        }
        return operation
    }

    override fun tryAgain(): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: tryAgain")
        // Replays the stored request through startReaderTransaction, which resets both handlers
        // again.
        return pendingRequest?.let { startReaderTransaction(it) }
            ?: MutableLiveData(
                Operation.Error(
                    ReaderError(
                        ReaderErrorType.Other,
                        "tryAgain() must only be invoked if ReaderErrorType.NfcTryAgain was emitted first."
                    )
                )
            )
    }

    /**
     * Follows one EMV process of the device service (chip or contactless) and turns its callbacks
     * into results on the current operation.
     */
    inner class EmvProcessHandler : Emv.EmvListener {
        val logContext: LogContext = this@SmartPosHardwareReader.logContext
        val logContext2: LogContext = configuration.logContextFactory.getLogContext(
            "SmartPos-EmvProcess",
            LogLevel.Info,
            "--------------------------------------------------"
        )
        /**
         * The LiveData that kernel callbacks post to. Each continue step replaces it before
         * calling the kernel, so callbacks go to the latest caller.
         */
        var operation = MutableLiveData<Operation<ReaderError, ReadCardResult>>()
        /**
         * Set only by start and cleared only by cancelEmvProcess. resetHandler keeps it, which
         * lets startChipEmv and the PIN request read the request after a reset.
         */
        var emvConfig: SmartPosEmvConfig? = null
            private set
        val appList = mutableListOf<EmvAppIndexed>()
        var cardNumberBytes: ByteArray? = null
        var emvCard: TransactionCard.Emv? = null
        val emvCardOnlineRequested: TransactionCard.Emv?
            get() = emvCard
        /**
         * The card last sent online. resetHandler keeps it, so readNfcCardTerminated can still
         * return it after EMV was aborted.
         */
        var pendingEmvCard: TransactionCard.Emv? = null
        private var pinBlock: ByteArray? = null
        private var ksn: ByteArray? = null

        /**
         * Built on each read from the stored block and KSN, both as hex; null while no block is
         * stored.
         */
        val encryptedPinBlock: EncryptedData?
            get() = pinBlock?.let { EncryptedData(ByteUtil.bytes2HexString(it), ByteUtil.bytes2HexString(ksn)) }

        fun start(request: ReaderTransactionRequest, mode: CardReadMode) {
            logContext.start("Starting EMV", EmvStartLogger(request, mode))
            // The per-card state is reset before the new config is built, so data from an earlier
            // card cannot mix with this one.
            resetHandler()
            emvConfig = SmartPosEmvConfig(request.transactionType, request, mode)
                .also { logContext.start("EMV config", ConfigLogBlock(it)) }
        }

        /**
         * Leaves emvConfig, pendingEmvCard and operation untouched; cancelEmvProcess also clears
         * the first two.
         */
        fun resetHandler() {
            appList.clear()
            cardNumberBytes = null
            emvCard = null
            pinBlock = null
            ksn = null
        }

        fun cancelEmvProcess() {
            resetHandler()
            pendingEmvCard = null
            emvConfig = null
        }

        fun runWithEmvServiceFor(
            operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>,
            action: (SmartPosService, MutableLiveData<Operation<ReaderError, ReadCardResult>>) -> Unit
        ) {
            // Service-check errors go to the same operation that the action receives.
            runWithService({ operation.postError(it) }, EmvServiceRunner(action, operation))
        }

        fun storePinData(pinBlock: ByteArray?, ksn: ByteArray?) {
            this.pinBlock = pinBlock
            this.ksn = ksn
        }

        /**
         * Copies the card with the given PIN and sets the CVM result to PIN; every other field is
         * passed through unchanged.
         */
        fun TransactionCard.Emv.withEncryptedPin(pin: EncryptedData?): TransactionCard.Emv =
            TransactionCard.Emv(mode, maskedPan, expireDate, cardHolderName, serviceCode, cardBrand, trackData, pin, emvAppData, CvmResult.PIN)

        fun handlePinBlock(pinBlock: ByteArray?, operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>) {
            // Stored first, so later kernel callbacks after the PIN step post to this operation.
            this.operation = operation
            // A null block and a present one run different service actions; both report to the
            // operation stored above.
            if (pinBlock == null) {
                runWithService({ operation.postError(it) }, PostPinPadErrorAction(operation))
            } else {
                runWithService({ operation.postError(it) }, ImportPinBlockAction(pinBlock))
            }
        }

        fun stopEmvWithService(operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>) {
            logContext.start("PIN pad failed", PinAbortLogBlock)
            runWithService({ operation.postError(it) }) { service ->
                service.emv.abortEMV()
                // The kernel is aborted and the card state cleared before the error is posted, so
                // the caller's next step finds no leftover card.
                resetHandler()
                PostPinPadErrorAction(operation)(service)
            }
        }

        fun stopEmvWithServiceFor(operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>) =
            stopEmvWithService(operation)

        fun completeWithResult(
            card: TransactionCard.Emv,
            result: ReadCardResult.Emv,
            operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>
        ) {
            // Stored before the post, so emvCardOnlineRequested is already set when the caller
            // reacts to the result.
            emvCard = card
            logContext.start("Completing with success", ProcessLogBlock(result))
            operation.postSuccess(result)
        }

        /**
         * The kernel asks to go online: the card data is encrypted with the terminal's DUKPT data
         * key and the card is handed on to be sent to the issuer, after its PIN when it needs one.
         */
        fun handleOnlineRequest(
            data: Map<String, Any>,
            service: SmartPosService,
            operation: MutableLiveData<Operation<ReaderError, ReadCardResult>>
        ) {
            val config = emvConfig ?: run {
                logContext.start("Config is missing", ConfigChildBlock)
                operation.postError(ReaderError(ReaderErrorType.EmvError, "Config is missing"))
                return
            }
            val emvData = EmvDataParser.parse(data)
            // Missing ARQC data becomes an empty string, so encryption and the card's TLV list run
            // on empty input instead of null.
            val tlvData = emvData.arqcData.orEmpty()
            // Tracks 1 and 2 and the TLV data are joined into one hex string and encrypted. A
            // failure aborts EMV, resets the handler and posts EmvError with the PIN pad's last
            // error.
            val trackData = encryptTrack(service, UrovoSmartPosCipher.cypherEmv(emvData.track1, emvData.track2, tlvData))
                ?: run {
                    logContext.start("Track encryption failed", AbortEmvErrorLogChild)
                    service.emv.abortEMV()
                    resetHandler()
                    operation.postError(ReaderError(ReaderErrorType.EmvError, service.pinPad.getLastError()))
                    return
                }
            logContext.start("To the server") { TlvHelper.getTlvs(tlvData).forEach { ChipTlvLogger(it).describe(this) } }
            val pan = emvData.pan.orEmpty()
            // Kept for pinBlockRequest, which needs the card number when a contactless PIN
            // follows.
            cardNumberBytes = ByteUtil.toBytes(pan)
            val app = EmvAppIndexed(emvData.apn.orEmpty(), emvData.applab, 0)
            val card = TransactionCard.Emv(
                config.mode,
                maskPan(pan),
                emvData.expireDate,
                emvData.cardHolderName,
                emvData.serviceCode,
                SupportedCardBrand.UNKNOWN,
                trackData,
                null,
                EmvAppData(app, TlvHelper.getTlvs(tlvData)),
                CvmResult.NO_CVM
            )
            emvCard = card
            pendingEmvCard = card
            // A PIN is considered only in contactless mode with at least six PAN digits; the first
            // six go to the pin decider with the amount. Example: a 16-digit contactless PAN
            // passes its first six digits as the Bin, while chip mode skips the decider here.
            val needsPin = config.mode == CardReadMode.Nfc && pan.length >= 6 &&
                configuration.pinDecider.decide(Bin(pan.substring(0, 6)), config.transactionRequest.amount, config.mode)
            if (config.mode == CardReadMode.Nfc) {
                // In contactless mode the kernel is aborted first. The card then goes out after a
                // PIN from the pad when needsPin, otherwise straight as Nfc.MustGoOnline.
                service.emv.abortEMV()
                if (needsPin) {
                    service.pinPad.getDukptPinBlock(
                        pinBlockRequest(DukptPinListener(operation, this, kotlin.jvm.internal.Ref.ObjectRef<TransactionCard.Emv>().apply { element = card }, operation))
                    )
                } else {
                    completeWithResult(card, ReadCardResult.Emv.Nfc.MustGoOnline(card), operation)
                }
            } else {
                // Chip mode leaves the kernel running, so continueChipProcessWithOnlineResult can
                // hand it the issuer's answer.
                completeWithResult(card, ReadCardResult.Emv.Chip.MustGoOnline(card), operation)
            }
        }

        private fun encryptTrack(service: SmartPosService, hexData: String): EncryptedData? {
            val raw = hexData.hexToByteArray()
            // The output buffer takes the input size plus 16 bytes, and the KSN buffer takes 10
            // bytes. The one-element arrays receive the lengths the PIN pad actually wrote.
            val out = ByteArray(raw.size + 16)
            val outLen = IntArray(1)
            val outKsn = ByteArray(10)
            val outKsnLen = IntArray(1)
            val result = service.pinPad.encryptWithPEK(
                PinPad.EncryptWithPekRequest(
                    DUKPTKeyType.TRACK_DATA, DUKPTKeySet.TDK_SET, raw, raw.size, out, outLen, outKsn, outKsnLen
                )
            )
            // Any nonzero code means failure and yields null; the caller then reads the PIN pad's
            // last error.
            if (result != 0) return null
            // Only the filled part of each buffer is kept; with outLen 24, that is the first 24
            // bytes of out.
            return EncryptedData(
                ByteUtil.bytes2HexString(out.copyOf(outLen[0])),
                ByteUtil.bytes2HexString(outKsn.copyOf(outKsnLen[0]))
            )
        }

        /**
         * Keeps the first six and last four digits and stars the rest; a PAN shorter than 10 stays
         * unmasked. Example: 16 digits give 6 digits, 6 stars, 4 digits.
         */
        private fun maskPan(pan: String): String =
            if (pan.length < 10) pan else pan.take(6) + "*".repeat(pan.length - 10) + pan.takeLast(4)

        override fun onSelectApplication(apps: List<String>) {
            runWithEmvServiceFor(operation, EmvAppSelectionHandler(apps, this))
        }

        override fun onShowMessage(message: String?) {
            logContext.start("Callback Called: onShowMessage", MessageLogger(message.orEmpty()))
            // Only the see-phone message triggers an action, running NfcTryAgainHandler; any other
            // message is only logged.
            if (message == SmartPosConstants.EmvResult.Message.SEE_PHONE_REMOVE_AND_PRESENT_CARD) {
                runWithEmvServiceFor(operation, NfcTryAgainHandler)
            }
        }

        override fun onConfirmCardInfo(info: Map<String, Any>) {
            logContext.start("Callback Called: onConfirmCardInfo", ResultMapLogger(info))
            runWithEmvServiceFor(operation, CardDataConfirmAction(info, this))
        }

        /**
         * The PIN is asked when the customer is ready: the operation gets a Pin result whose
         * proceed() opens the PIN pad.
         */
        override fun onRequestInputPIN(isOnlinePin: Boolean, tryCount: Int) {
            logContext.start("Callback Called: onRequestInputPIN") {
                PinStatusChildBlock(isOnlinePin, tryCount)(this)
                // With no config, return@start leaves just the PIN status in the log; the Pin
                // result below is still posted.
                withLowerChild(PinRequestLogBlock(this@EmvProcessHandler, emvConfig?.transactionRequest ?: return@start))
            }
            // Without a config the mode defaults to Chip.
            val mode = emvConfig?.mode ?: CardReadMode.Chip
            operation.postSuccess(ReadCardResult.Emv.Pin(mode, PinRequestContinuation(this, this@SmartPosHardwareReader)))
        }

        override fun onRequestAmount() {
            val request = emvConfig?.transactionRequest ?: return
            // Answers with the request amount in cents and 0 as the second value; with no config,
            // nothing is imported.
            runWithService({ operation.postError(it) }) { it.emv.importAmount(amountInCents(request), 0) }
        }

        override fun onRequestFinalConfirm() {
            runWithEmvServiceFor(operation, ProcessAnalysisAction)
        }

        override fun onRequestOnlineProcess(data: Map<String, Any>) {
            logContext.start("Callback Called: onRequestOnlineProcess", DataChildBlock(data))
            // Taken into a local when the callback arrives, so the handling posts to that
            // operation even if a continue call replaces the field meanwhile.
            val operation = operation
            runWithEmvServiceFor(operation) { service, op -> handleOnlineRequest(data, service, op) }
        }

        override fun onTransactionResult(result: Int, data: Bundle?) {
            runWithEmvServiceFor(operation) { service, op ->
                EmvProcessResultCallback(data, this, result).handleResult(service, op)
            }
        }

        override fun onConfirmCertInfo(certType: String?, certNo: String?) {
            // Only logged; null certificate fields print as empty strings.
            logContext.start("Callback Called: onConfirmCertInfo", CertChildBlock(certType.orEmpty(), certNo.orEmpty()))
        }
    }

    /**
     * Holds the magnetic stripe read last, so its PIN can be asked after the swipe result.
     */
    inner class SwipeProcessHandler {
        val logContext: LogContext = this@SmartPosHardwareReader.logContext
        /**
         * clearStripe and cancelSwipe both set it back to null.
         */
        var stripe: SmartPosMagneticStripe? = null

        fun processSwipeFor(stripe: SmartPosMagneticStripe, pinPad: PinPad): ReadCardResult.Swipe {
            // Tracks 1 and 2 become one hex string, encrypted under the track data key as on the
            // EMV path.
            val trackData = UrovoSmartPosCipher.cypherSwipe(stripe.track1, stripe.track2).hexToByteArray()
            val out = ByteArray(trackData.size + 16)
            val outLen = IntArray(1)
            val outKsn = ByteArray(10)
            val outKsnLen = IntArray(1)
            val result = pinPad.encryptWithPEK(
                PinPad.EncryptWithPekRequest(
                    DUKPTKeyType.TRACK_DATA, DUKPTKeySet.TDK_SET, trackData, trackData.size, out, outLen, outKsn, outKsnLen
                )
            )
            // A nonzero result throws IllegalArgumentException; when this runs inside
            // runWithService, that is reported as EmvError.
            require(result == 0) { "Track encryption failed: ${pinPad.getLastError()}" }
            val encrypted = EncryptedData(
                ByteUtil.bytes2HexString(out.copyOf(outLen[0])),
                ByteUtil.bytes2HexString(outKsn.copyOf(outKsnLen[0]))
            )
            // The card holds only the masked PAN, while the track data goes in encrypted.
            return ReadCardResult.Swipe(
                TransactionCard.Magnetic(
                    stripe.getMaskedPan(),
                    stripe.expireDate,
                    stripe.getCardHolderName(),
                    stripe.serviceCode,
                    encrypted,
                    null,
                    false
                )
            )
        }

        fun clearStripe() {
            stripe = null
        }

        fun cancelSwipe() {
            clearStripe()
        }
    }
}
