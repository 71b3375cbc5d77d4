/*
 * Adapts the shared Gardazo reader to a MagicPos device reached through IMagicPosService, keeping
 * most transaction and NFC flow in the parent and overriding only what this device does
 * differently. Long operations follow one pattern: a public method first takes the operation
 * LiveData from operationsHelper, then launches a coroutine that calls the service. The result
 * arrives later through MagicPosCallbackImpl, which emits success or error into that same
 * operation. The last transaction request is held so an NFC retry can replay it. A firmware update
 * drives a finish-and-reconnect cycle whose state lives in the callback, and it ends when
 * onConnected fires or the reconnection backoff times out.
 */
package com.ixvaza.reader.magicpos.hardware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.card.CvmResult
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse
import com.ixvaza.cps.model.model.transaction.reader.BatteryInfo
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.others.io.ByteArrayExt
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.postLoading
import com.ixvaza.cps.utils.time.ExponentialBackoff
import com.ixvaza.reader.gardazo.GardazoHardwareReader
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult
import com.ixvaza.reader.magicpos.configuration.MagicPosConfig
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.card.SupportedCardBrand
import com.ixvaza.reader.model.card.TransactionCard
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.device.ConnectionInterface
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.model.operation.ReaderOperationUtils
import com.ixvaza.reader.reader.ReaderTransactionRequest
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The service is given to the parent as well, and callbackImpl, registered in prepareConnection,
 * is where results such as the EMV and firmware update outcomes arrive.
 */
class MagicPosHardwareReader(
    private val mMagicPosService: IMagicPosService,
    mCoroutineScope: CoroutineScope,
    logContextFactory: LogContextFactory,
) : GardazoHardwareReader(logContextFactory, "MAGICPOS - HardwareReaderMagicPos", mCoroutineScope, mMagicPosService) {
    /**
     * Registers callbackImpl with the service, so answers to later calls such as getPosInfo or the
     * update calls reach the overrides below.
     */
    override fun prepareConnection() = mMagicPosService.init(callbackImpl)
    override val chipHandler = GardazoChipHandler()
    override val swipeHandler = GardazoSwipeHandler()
    /**
     * Declared with the base type, so the override keeps the parent's handler type while supplying
     * the inner subclass.
     */
    override val nfcHandler: GardazoNfcHandler = MagicPosNfcHandler()

    /**
     * Set by each startReaderTransaction and read by tryAgain; disconnect, readNfcCardTerminated
     * and continueNfcProcessWithOnlineResult drop it, so no retry is possible after any of those.
     */
    private var pendingRequest: ReaderTransactionRequest? = null
    override fun startReaderTransaction(request: ReaderTransactionRequest): LiveData<Operation<ReaderError, ReadCardResult>> {
        // Stored before delegating, so that a later NfcTryAgain error can be answered by replaying
        // this same request.
        pendingRequest = request
        return super.startReaderTransaction(request)
    }

    override fun tryAgain(): LiveData<Operation<ReaderError, ReadCardResult>> {
        pendingRequest?.let {
            // Cleared first, but the replay goes through startReaderTransaction, which stores the
            // request again, so tryAgain works after each new NfcTryAgain failure; with no stored
            // request the call fails with the Other error.
            pendingRequest = null
            return startReaderTransaction(it)
        } ?: return ReaderOperationUtils.getErrorOperation(
            ReaderErrorType.Other,
            "tryAgain() must only be invoked if ReaderErrorType.NfcTryAgain was emitted first."
        )
    }

    private val callbackImpl: MagicPosCallbackImpl = MagicPosCallbackImpl()

    override suspend fun doSetReaderConfiguration(readerConfiguration: ReaderConfiguration):Unit=runIfConnected{
        // A non-empty item list fails PreparingForProcess with ConfigurationError, and only an
        // empty configuration lets preparation succeed; both branches run only when runIfConnected
        // lets them through.
        if (readerConfiguration.items.isNotEmpty())
            operationsHelper.emitEventErrorAndClean(
                GardazoEventOperation.PreparingForProcess,
                ReaderError(
                    ReaderErrorType.ConfigurationError,
                    "Device configuration is not supported for magicpos yet."
                )
            )
        else {
            operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.PreparingForProcess)
            logContext.start("Prepare for processing succeed")
        }
    }

    /**
     * Takes Mpos configuration files in order to perform the firmware update
     *
     */
    fun configureFirmwareWithFile(magicPosConfig: MagicPosConfig.FirmwareFileConfig): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: configureFirmwareWithFile") {
            withLowerChild {
                log("binFile: $magicPosConfig")
            }
        }
        // The UpdateFirmware operation is taken before the launch, so the error from
        // doUpdateFirmware, or the later callback outcome, has an operation to emit into.
        val operation = operationsHelper.getOperationEvent(GardazoEventOperation.UpdateFirmware)
        mCoroutineScope.launch {
            doUpdateFirmware(magicPosConfig.firmwareFile)
        }
        return operation
    }

    /**
     * Takes Mpos configuration files in order to perform the Emv update
     *
     */
    fun configureEmvWithFiles(magicPosConfig: MagicPosConfig): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: configureEmvWithFiles") {
            withLowerChild {
                log("mposConfig: $magicPosConfig")
            }
        }
        val operation = operationsHelper.getOperationEvent(GardazoEventOperation.UpdateConfiguration)
        // An EMV file is sent to the service in a coroutine, while a firmware config passed here
        // fails UpdateConfiguration at once with ConfigurationInvalid and the service is never
        // called.
        when (magicPosConfig) {
            is MagicPosConfig.EmvFileConfig -> mCoroutineScope.launch {
                doUpdateEmvConfiguration(magicPosConfig.configFile)
            }
            is MagicPosConfig.FirmwareFileConfig -> operationsHelper.emitEventErrorAndClean(
                GardazoEventOperation.UpdateConfiguration,
                ReaderError(ReaderErrorType.ConfigurationInvalid)
            )
        }
        return operation
    }

    override fun disconnect(): LiveData<Operation<ReaderError, Unit>> {
        // With the request dropped, a tryAgain after disconnecting returns the Other error instead
        // of replaying.
        pendingRequest = null
        return super.disconnect()
    }

    private suspend fun doUpdateFirmware(binFile: FileWrapper): Unit = runIfConnected {
        val binFileAsByteArray = binFile.asByteArray()
        // The firmware call needs the Bluetooth MAC from scanData; when scanData is null or the
        // interface is not Bluetooth, the update fails with ConfigurationError before the service
        // is touched.
        val mac = scanData?.connectionInterface
        if (mac is ConnectionInterface.Bluetooth) {
            mMagicPosService.updateFirmwareWithFile(binFileAsByteArray, mac.mac)
        } else {
            operationsHelper.emitEventErrorAndClean(
                GardazoEventOperation.UpdateFirmware,
                ReaderError(ReaderErrorType.ConfigurationError, "Wrong connection interface")
            )
        }
    }

    private suspend fun doUpdateEmvConfiguration(terminalConfigurationJson: FileWrapper): Unit = runIfConnected {
        // The whole file is decoded as ASCII text and passed in one call, and success or failure
        // comes back through onReturnUpdateEmvResult.
        val fileString: String = with(ByteArrayExt) { terminalConfigurationJson.asByteArray().asAsciiString() }
        mMagicPosService.updateEmvConfigurationWithFiles(fileString)
    }

    override fun readNfcCardTerminated(): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: readNfcCardTerminated")
        // Fetching the refund termination result ends the NFC flow, so the stored request can no
        // longer be retried.
        pendingRequest = null
        val liveData = MutableLiveData<Operation<ReaderError, ReadCardResult>>()
        // The LiveData shows loading at once, while the service call runs in the coroutine and the
        // single Success value is posted from there.
        liveData.postLoading()
        mCoroutineScope.launch {
            val result = mMagicPosService.getNfcRefundTerminationResult()
            // Only the encrypted track and its KSN are taken from the service result.
            val data = EncryptedData(
                encryptedData = result!!.track!!,
                ksn = result.trackKsn!!
            )
            // The card carries only the encrypted track: PAN, expiry, name, service code, PIN and
            // EMV data stay null, the brand is UNKNOWN and the CVM is NO_CVM, and the result asks
            // for online processing.
            liveData.postValue(Operation.Success(ReadCardResult.Emv.Nfc.MustGoOnline(
                TransactionCard.Emv(
                    mode = CardReadMode.Nfc,
                    maskedPan = null,
                    expireDate = null,
                    cardHolderName = null,
                    serviceCode = null,
                    cardBrand = SupportedCardBrand.UNKNOWN,
                    trackData = data,
                    pinData = null,
                    emvAppData = null,
                    cvmResult = CvmResult.NO_CVM
                )
            )))
        }
        return liveData

    }

    override fun getInfo(): LiveData<Operation<ReaderError, ReaderInfo>> =
        logContext.start("Requested: Get info").let {
            // The info operation is created first; getPosInfo delivers its result through the
            // callbacks. This reader has no id call (getPosId is unsupported): its id is the serial
            // it is found by, its Bluetooth name.
            val operation = operationsHelper.getOperationInfo()
            // readerId is null when no scan data is held.
            readerId = scanData?.name
            mCoroutineScope.launch {
                runIfConnected{ mMagicPosService.getPosInfo() }
            }
            operation
        }

    override fun continueNfcProcessWithOnlineResult(data: ServerTlvResponse): LiveData<Operation<ReaderError, Unit>> {
        // Once the online result is handed back, the pending request is dropped, so tryAgain
        // cannot replay a transaction already sent online.
        pendingRequest = null
        return super.continueNfcProcessWithOnlineResult(data)
    }

    override fun requestSwipePin(swipeResult: ReadCardResult.Swipe): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: requestSwipePin (NOT SUPPORTED)") {
            withLowerChild {
                logSensitive("Configuration:", swipeResult)
            }
        }
        // Every call fails with PinNotSupported, and the swipe result is only written to the
        // sensitive log.
        return ReaderOperationUtils.getErrorOperation(ReaderErrorType.PinNotSupported, "Not Supported")
    }

    /**
     * Uses the Gardazo NFC handling unchanged.
     */
    private inner class MagicPosNfcHandler : GardazoNfcHandler()

    /**
     * Implementation of the Gardazo connection callback for the MagicPos reader
     */
    inner class MagicPosCallbackImpl : GardazoCallbackImpl(), IMagicPosService.Listener {

        /**
         * Action run on reconnection after a firmware update, chosen by
         * onReturnUpdateFirmwareResult from the update outcome; if it is still null when
         * onConnected fires, the update is reported as failed.
         */
        private var pendingFirmwareAction: (() -> Unit)? = null

        /**
         * Five-second failure timer that onDisconnected starts during an update and that
         * onReturnUpdateFirmwareResult cancels.
         */
        private var reconnectJob: Job? = null
        /**
         * Set inside each backoff attempt, so a disconnect during reconnection calls finish on the
         * service instead of starting the timer.
         */
        private var reconnecting: Boolean = false
        /**
         * Held so that onConnected can call complete on the backoff that is retrying
         * connectToDevice.
         */
        private var backoff: ExponentialBackoff? = null

        /**
         * Resets all reconnection state; called when an update ends through onConnected or the
         * backoff timeout, so the next update starts from scratch.
         */
        private fun clearFields() {
            pendingFirmwareAction = null
            reconnectJob = null
            reconnecting = false
            backoff = null
        }

        /**
         * The bootloader version is accepted but not kept in ReaderInfo; the model is always
         * GardazoMagicPos.
         */
        override fun createReaderInfo(
            serial: String?,
            name: String,
            firmware: String,
            hardwareVersion: String,
            bootloaderVersion: String?,
            readerBatteryInfo: BatteryInfo,
        ): ReaderInfo =
            ReaderInfo(
                serial = serial.orEmpty(),
                firmware = firmware,
                hardwareVersion = hardwareVersion,
                model = ReaderModel.GardazoMagicPos,
                batteryInfo = readerBatteryInfo,
            )

        override fun onConnected() {
            // Outside a firmware update the parent handles the connection; during one, this
            // connection is taken as the end of the update.
            if (!operationsHelper.hasEventInCourse(GardazoEventOperation.UpdateFirmware)) {
                super.onConnected()
            } else {
                logContext.start("Received: onConnected after firmware update. Completing Firmware Operation")
                // A null action means no final update result arrived before reconnecting, so the
                // update fails with ConfigurationError; otherwise the stored outcome action runs.
                pendingFirmwareAction.let {
                    if (it == null) {
                        operationsHelper.emitEventErrorAndClean(
                            GardazoEventOperation.UpdateFirmware,
                            ReaderError(ReaderErrorType.ConfigurationError, "Firmware update failed")
                        )
                    } else {
                        it()
                    }
                }
                // complete is called before the reset, because clearFields drops the only
                // reference to the backoff.
                backoff?.complete()
                clearFields()
            }
        }

        override fun onDisconnected() {
            // During a firmware update a disconnect is expected, so it is kept from the parent and
            // nothing is reported to callers as a disconnection.
            if (!operationsHelper.hasEventInCourse(GardazoEventOperation.UpdateFirmware)) super.onDisconnected()
            else {
                // A disconnect before any reconnection attempt opens a 5000 ms window in which
                // onReturnUpdateFirmwareResult must arrive and cancel reconnectJob; otherwise
                // UpdateFirmware fails with ConnectionError.
                if (!reconnecting) {
                    logContext.start("Received: OnDisconnected after firmware update. Disconnecting Silently")
                    reconnectJob = mCoroutineScope.launch {
                        // Wait for 5 seconds. If the service fails to reconnect within this time frame, we'll emit an operation error
                        delay(5000)
                        if (isActive) {
                            operationsHelper.emitEventErrorAndClean(
                                GardazoEventOperation.UpdateFirmware,
                                ReaderError(
                                    ReaderErrorType.ConnectionError,
                                    "Firmware update failed. Connection Error."
                                )
                            )
                            reconnectJob = null
                        }
                    }
                } else {
                    // We are reconnecting, so we'll stop the connection manually
                    mMagicPosService.finish()
                }
            }
        }

        /**
         * Completes UpdateConfiguration with success, or with ConfigurationError when the device
         * reports failure.
         */
        override fun onReturnUpdateEmvResult(success: Boolean) {
            logContext.start("Received: onReturnUpdateEmvResult") {
                withLowerChild { log("Success: $success") }
            }
            // Completes UpdateConfiguration, the operation returned by configureEmvWithFiles.
            if (success) {
                operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.UpdateConfiguration)
            } else {
                operationsHelper.emitEventErrorAndClean(
                    GardazoEventOperation.UpdateConfiguration,
                    ReaderError(ReaderErrorType.ConfigurationError, "Failed to updated ReaderConfiguration")
                )
            }
        }

        /**
         * Emitted after firmware updating
         */
        override fun onReturnUpdateFirmwareResult(information: GardazoFirmwareUpdateResult) {
            logContext.start("Received: onReturnUpdateFirmwareResult") { withLowerChild { log("information: $information") } }
            // The result has arrived, so the timer started by onDisconnected must no longer fail
            // the update.
            reconnectJob?.cancel()
            // The stored action is chosen by outcome; any result other than UpdateSuccess and
            // Updating stores an action that fails UpdateFirmware with ConfigurationError naming
            // that result.
            pendingFirmwareAction = when (information) {
                GardazoFirmwareUpdateResult.UpdateSuccess ->
                    // Updating success. We expect onConnect to be emitted, so we save the action of success
                    // and do nothing.
                    { {
                        operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.UpdateFirmware)
                    } }
                // Updating is a progress report, so it returns here and leaves both the stored
                // action and the connection untouched.
                GardazoFirmwareUpdateResult.Updating -> return

                else -> {
                    // Updating failed, we expect onDisconnect to be emitted, so we save this action and do nothing
                    {
                        operationsHelper.emitEventErrorAndClean(
                            GardazoEventOperation.UpdateFirmware,
                            ReaderError(ReaderErrorType.ConfigurationError, "Firmware update failed: $information")
                        )
                    }
                }
            }

            // This local shadows the parameter, and from here on information means the scan data
            // used to reconnect.
            val information = scanData
            // With no scan data there is nothing to reconnect to, so the stored action runs at
            // once and the disconnect path is entered directly.
            if (information == null) {
                // Should never occur, we'll assume the worst
                pendingFirmwareAction?.invoke()
                pendingFirmwareAction = null
                onDisconnected()
            } else {
                // Finish the current connection before reconnecting
                mMagicPosService.finish()
                mCoroutineScope.launch {
                    logContext.start("Starting Backoff reconnection Strategy") {
                        withChild { log("StartDelay:    4 s"); log("Min Timeout:   180 secs") }
                    }
                    backoff =
                        ExponentialBackoff(4000L, 180000L)
                    try {
                        backoff!!.start {
                            // Each attempt marks reconnecting first, so a disconnect caused by the
                            // attempt calls finish on the service instead of starting the failure
                            // timer.
                            reconnecting = true
                            connectToDevice(information)
                        }
                    } catch (e: TimeoutException) {
                        logContext.start("Firmware-Reconnection Timeout reached. Failing with ConnectionError")
                        operationsHelper.emitEventErrorAndClean(
                            GardazoEventOperation.UpdateFirmware,
                            ReaderError(ReaderErrorType.ConnectionError, "Reconnection after FW update failed")
                        )
                        // State is reset here as well, because onConnected never ran to do it.
                        clearFields()
                    }
                }
            }
        }

        /**
         * The listener prints as its simple class name, MagicPosCallbackImpl, with none of its
         * state.
         */
        override fun toString(): String = MagicPosCallbackImpl::class.simpleName.toString()
    }
}
