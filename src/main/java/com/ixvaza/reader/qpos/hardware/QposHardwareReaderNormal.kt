/*
 * Adapts a QPOS card reader service to the shared Gardazo reader base, adding EMV configuration,
 * firmware update and swipe-PIN handling. Each public request first obtains a LiveData operation
 * from operationsHelper and then launches a coroutine on mCoroutineScope that acts only when
 * connected. Results come back through QposCallbackImpl, which prepareConnection hands to the
 * service, and the callback completes the matching operation with success or error. readerModel,
 * pendingEmvTlvs and the firmware fields are shared between requests and callbacks. After a
 * firmware update, the reader is reconnected with exponential backoff and the update operation is
 * completed in onConnected.
 */
package com.ixvaza.reader.qpos.hardware

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogContextFactory
import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.checkout.model.bankCard.EncryptedData
import com.ixvaza.cps.model.model.reader.ReaderModel
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.cps.model.model.transaction.reader.BatteryInfo
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.cps.others.io.FileWrapper
import com.ixvaza.cps.utils.operations.Operation
import com.ixvaza.cps.utils.operations.asHotStream
import com.ixvaza.cps.utils.operations.switchMapWhenSuccess
import com.ixvaza.cps.utils.time.ExponentialBackoff
import com.ixvaza.reader.gardazo.GardazoHardwareReader
import com.ixvaza.reader.gardazo.GardazoHardwareReader.GardazoEventOperation
import com.ixvaza.reader.gardazo.configuration.asTags
import com.ixvaza.reader.gardazo.configuration.getContactlessCvmLimit
import com.ixvaza.reader.gardazo.configuration.getContactlessCvmLimitWithExponentPlusOne
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoInfoData
import com.ixvaza.reader.gardazo.model.GardazoPinData
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.configuration.ReaderConfiguration
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import com.ixvaza.reader.model.operation.ReaderOperationUtils
import com.ixvaza.reader.qpos.configuration.QposConfig
import com.ixvaza.reader.qpos.configuration.QposContactlessCvmLimit
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.ixvaza.reader.qpos.hardware.updateEmvConfiguration as updateEmvConfigurationJob
import com.ixvaza.reader.qpos.hardware.updateFirmware as updateFirmwareJob

/**
 * The same service object goes to the base class as posService and is kept here as mQposService
 * for QPOS-only calls such as getPin, updateEmvAPPByTlv and getUpdateProgress.
 */
internal class QposHardwareReaderNormal(
    internal val mQposService: IQposService,
    mCoroutineScope: CoroutineScope,
    logContextFactory: LogContextFactory
) : GardazoHardwareReader(
    logContextFactory = logContextFactory,
    logContextName = "QPOSLOG - HardwareReaderQPOS",
    mCoroutineScope = mCoroutineScope,
    posService = mQposService
), QposHardwareReader {

    /**
     * Callbacks reach this class only after prepareConnection registers this instance with the
     * service.
     */
    private val callbackImpl = QposCallbackImpl()
    override val swipeHandler = QposSwipeHandler()
    override val chipHandler = GardazoChipHandler()
    override val nfcHandler = GardazoNfcHandler()
    /**
     * Stays null until an info or reader-info callback sets it, and is cleared again on an
     * ordinary disconnect. While it is null, a swipe PIN request fetches info before it can
     * proceed.
     */
    internal var readerModel: ReaderModel? = null

    // TLVs still to be sent one by one after the main EMV update succeeds
    private val pendingEmvTlvs = mutableListOf<String>()

    /**
     * The operation is obtained before the coroutine is launched, so the caller holds the LiveData
     * before any result is emitted. The work itself runs only inside runIfConnected.
     */
    override fun configureEmvWithBinFiles(appCapkPair: QposConfig.AppCapkPair): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: configureEmvWithFiles") { mapOf("appCapkPair" to appCapkPair) }

        val eventOperation = operationsHelper.getOperationEvent(GardazoEventOperation.UpdateConfiguration)

        mCoroutineScope.launch {
            updateEmvConfiguration(appCapkPair)
        }

        return eventOperation
    }

    /**
     * Follows the same pattern as configureEmvWithBinFiles and completes the same
     * UpdateConfiguration event.
     */
    override fun configureEmvWithXmlFile(emvXml: QposConfig.EmvXmlFile): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: configureEmvWithXmlFile") { mapOf("emvXml" to emvXml) }

        val eventOperation = operationsHelper.getOperationEvent(GardazoEventOperation.UpdateConfiguration)
        mCoroutineScope.launch {
            updateEmvXml(emvXml.configFile)
        }
        return eventOperation
    }

    /**
     * Creates the UpdateFirmware event, which stays in course across the reader restart.
     * QposCallbackImpl completes it in onConnected or on a backoff timeout.
     */
    override fun configureFirmwareWithFile(firmwareFile: QposConfig.FirmwareFile): LiveData<Operation<ReaderError, Unit>> {
        logContext.start("Requested: configureFirmwareWithFile") { mapOf("firmwareFile" to firmwareFile) }

        val eventOperation = operationsHelper.getOperationEvent(GardazoEventOperation.UpdateFirmware)
        mCoroutineScope.launch {
            updateFirmware(firmwareFile.firmwareFile)
        }
        return eventOperation
    }

    override suspend fun doSetReaderConfiguration(readerConfiguration: ReaderConfiguration) {
        runIfConnected { setReaderConfiguration(readerConfiguration) }
    }

    /**
     * Returns an operation that has already failed with Terminated, without contacting the reader.
     */
    override fun readNfcCardTerminated(): LiveData<Operation<ReaderError, ReadCardResult>> {
        return MutableLiveData(Operation.Error(ReaderError(ReaderErrorType.Terminated)))
    }

    override fun requestSwipePin(swipeResult: ReadCardResult.Swipe): LiveData<Operation<ReaderError, ReadCardResult>> {
        logContext.start("Requested: Request swipe pin") { mapOf("swipeResult" to swipeResult) }

        return getSwipePinOperation(swipeResult)
    }

    /**
     * A known readerModel is used directly. Otherwise the model is resolved from a fresh info
     * request first.
     */
    private fun getSwipePinOperation(swipeResult: ReadCardResult.Swipe): LiveData<Operation<ReaderError, ReadCardResult>> {
        return readerModel?.let {
            doRequestSwipePin(swipeResult, it)
        } ?: requestSwipePinFromInfo(swipeResult)
    }

    /**
     * Retrying is not supported here, so this always returns an error operation of type Other.
     */
    override fun tryAgain(): LiveData<Operation<ReaderError, ReadCardResult>> {
        return MutableLiveData(
            Operation.Error(
                ReaderError(ReaderErrorType.Other, "Operation not supported by this reader")
            )
        )
    }

    /**
     * Must run before connecting, otherwise service events have no listener in this class.
     */
    override fun prepareConnection() {
        mQposService.init(callbackImpl)
    }

    private fun doRequestSwipePin(
        swipe: ReadCardResult.Swipe,
        readerModel: ReaderModel
    ): LiveData<Operation<ReaderError, ReadCardResult>> {
        return when (readerModel) {
            // Only GardazoQposMini and GardazoQposCute accept a swipe PIN, and every other model
            // gets an immediate PinNotSupported error. The operation is obtained before the
            // coroutine is launched, so the caller holds the LiveData before any result can be
            // emitted.
            ReaderModel.GardazoQposMini, ReaderModel.GardazoQposCute -> {
                return operationsHelper.getOperationCardResult(GardazoCardResultOperation.RequestPin).also {
                    mCoroutineScope.launch {
                        swipeHandler.requestSwipePin2(swipe)
                    }
                }
            }
            else -> {
                // Returns an error operation directly, and neither the reader nor the coroutine
                // scope is used.
                ReaderOperationUtils.getErrorOperation(ReaderErrorType.PinNotSupported, "Not Supported")
            }
        }
    }

    private fun resolveReaderModel(infoData: GardazoInfoData): ReaderModel {
        val newerVersion = QposBootloaderVersion(version = infoData.bootloaderVersion)
        // The comparison is strict, so a bootloader reporting exactly "4.0.0" is not treated as
        // GardazoQposCute.
        if (isBootloaderNewerThanMinimum(newerVersion)) return ReaderModel.GardazoQposCute

        val readerId = readerId.orEmpty()
        // Only reached when the bootloader check above fails, so the bootloader wins over the id.
        // Only the first three characters are searched, and ids of three characters or fewer fall
        // through to GardazoQposBt. For example, "0271234" matches because "027" contains "27",
        // while "1227" does not because it checks only "122".
        if (readerId.length > 3 && readerId.substring(0, 3).contains("27")) {
            return ReaderModel.GardazoQposMini
        }

        // The fallback when the bootloader is not newer than 4.0.0 and the id does not match.
        return ReaderModel.GardazoQposBt
    }

    private suspend fun updateEmvXml(xml: FileWrapper) {
        runIfConnected { updateEmvConfigurationWithXml(xml) }
    }

    /**
     * The imported alias names the top-level updateEmvConfiguration job, so this private member
     * with the same name does not call itself.
     */
    private suspend fun updateEmvConfiguration(pair: QposConfig.AppCapkPair) {
        runIfConnected { updateEmvConfigurationJob(pair) }
    }

    private suspend fun updateFirmware(firmwareFile: FileWrapper) {
        runIfConnected { updateFirmwareJob(firmwareFile) }
    }

    // Polls the reader every 5 seconds until the firmware update reports completion
    internal suspend fun updateFirmwareState() {
        do {
            val updateProgress = mQposService.getUpdateProgress()
            logContext.log("Update Firmware Progress: $updateProgress")
            // Progress is read before the delay, so the loop still waits 5 seconds after reading
            // 100. Readings of 40, 80 and 100 take three polls and about 15 seconds. A value that
            // never reaches 100 keeps the loop polling.
            delay(5000L)
        } while (updateProgress < 100)
    }

    internal fun applyReaderConfiguration(configuration: ReaderConfiguration) {
        // A copy of the map, so removing the CVM limit below leaves the caller's configuration
        // untouched.
        val configItems = configuration.items.toMutableMap()
        // On GardazoQposCute the contactless CVM limit is taken out of the bulk update and queued
        // as per-scheme TLVs. Removing the key keeps the tag from also going out in the bulk call.
        // The queued TLVs are sent one by one from onReturnUpdateEmvResult, after the bulk update
        // reports success.
        if (readerModel == ReaderModel.GardazoQposCute) {
            if (configItems.containsKey(ReaderConfiguration.Type.ContactlessCvmLimit)) {
                val contactlessCvmLimit = configItems.getContactlessCvmLimit()
                val contactlessCvmLimitWithExponentPlusOne = configItems.getContactlessCvmLimitWithExponentPlusOne()
                val tlvs = buildContactlessCvmLimitTlvs(contactlessCvmLimit, contactlessCvmLimitWithExponentPlusOne)
                // The TLVs are appended to anything already in the queue.
                pendingEmvTlvs.addAll(tlvs)
                configItems.remove(ReaderConfiguration.Type.ContactlessCvmLimit)
            }
        }

        // Sends the remaining items in one bulk update. Its outcome arrives in
        // onReturnUpdateEmvResult, which then drains pendingEmvTlvs.
        mQposService.updateEmvAPP(QPOSService.EMVDataOperation.update, configItems.asTags())
    }

    /**
     * Builds one TLV for each QposContactlessCvmLimit entry, in enum order, by appending a value
     * to the entry's tlv prefix. Entries whose name contains MASTERCARD get the plain limit, and
     * all others get the exponent-plus-one form. With three entries, one of them Mastercard, the
     * list holds three strings and only one uses contactlessCvmLimit.
     */
    private fun buildContactlessCvmLimitTlvs(
        contactlessCvmLimit: String,
        contactlessCvmLimitWithExponentPlusOne: String
    ): List<String> {
        val tlvList = mutableListOf<String>()
        QposContactlessCvmLimit.values().forEach { qposContactlessCvm ->
            val isMastercard = qposContactlessCvm.name.contains("MASTERCARD")
            val tlv = qposContactlessCvm.tlv
            if (isMastercard) tlvList.add(tlv + contactlessCvmLimit)
            else tlvList.add(tlv + contactlessCvmLimitWithExponentPlusOne)
        }

        return tlvList
    }


    /**
     * Sends the queue head first, so TLVs go out in the order they were built. Each reply comes
     * back through onReturnUpdateEmvResult, which calls this again until the queue is empty. With
     * three queued TLVs, the bulk update plus three TLV sends yield four results before success is
     * emitted.
     */
    private fun sendNextEmvAppTlv() {
        if (pendingEmvTlvs.isNotEmpty()) {
            val tlv = pendingEmvTlvs.removeAt(0)
            logContext.start("")
            logContext.start("Reader configuration: Running updateEmvAPPByTlv") { mapOf("tlv" to tlv) }
            mQposService.updateEmvAPPByTlv(QPOSService.EMVDataOperation.update, tlv)
        }
    }

    /**
     * Strictly greater, so "4.0.0" itself does not count.
     */
    private fun isBootloaderNewerThanMinimum(version: QposBootloaderVersion): Boolean {
        return version > BootloaderVersions.minimumBootloaderVersion
    }

    private object BootloaderVersions {
        val minimumBootloaderVersion = QposBootloaderVersion("4.0.0")
    }

    /**
     * The PIN request starts only after info succeeds, and it uses the model from the info result
     * rather than the readerModel field.
     */
    private fun requestSwipePinFromInfo(swipeResult: ReadCardResult.Swipe): LiveData<Operation<ReaderError, ReadCardResult>> {
        return getInfo().switchMapWhenSuccess {
            doRequestSwipePin(swipeResult, it.model)
        }.asHotStream()
    }

    /**
     * An inner class, so it reads and writes the outer readerModel, readerId, pendingEmvTlvs and
     * operationsHelper directly.
     */
    internal inner class QposCallbackImpl : GardazoCallbackImpl(), IQposService.Listener {

        override fun createReaderInfo(
            serial: String?,
            name: String,
            firmware: String,
            hardwareVersion: String,
            bootloaderVersion: String?,
            readerBatteryInfo: BatteryInfo
        ): ReaderInfo {
            // This can only switch the model to GardazoQposCute. For any other reader, readerModel
            // must already be set, or the !! below throws.
            val version = QposBootloaderVersion(version = bootloaderVersion)
            if (isBootloaderNewerThanMinimum(version)) readerModel = ReaderModel.GardazoQposCute

            return ReaderInfo(
                serial = serial.orEmpty(),
                firmware = firmware,
                hardwareVersion = hardwareVersion,
                model = readerModel!!,
                batteryInfo = readerBatteryInfo
            )
        }

        override fun onInfoResult(infoData: GardazoInfoData) {
            // Recomputed on every info result, so this replaces any earlier model. The base
            // handling runs only after the field is set, so it sees the new value.
            readerModel = resolveReaderModel(infoData)
            logContext.start("Received: onInfoResult") { mapOf("readerModel" to readerModel) }
            readerModel?.let {
                super.onInfoResult(infoData)
            } ?: completeInfoWithError("ReaderType is null")
        }

        override fun onCardWasRemoved() {
            chipHandler.handleCardRemoved()
        }

        override fun onPinResult(data: GardazoPinData) {
            logContext.start("Received: OnPinResult") { mapOf("data" to data) }

            // The swipe handler completes the pending RequestPin operation with the PIN block or
            // an error.
            swipeHandler.handlePinResult(data)
        }

        override fun onRequestTime() {
            logContext.start("Received: OnRequestTime")
            // Replies with the device's local time as 14 digits from year down to seconds, with no
            // separators, in the default time zone.
            val dateFormat = SimpleDateFormat("yyyyMMddHHmmss")
            val date = dateFormat.format(Date())
            mQposService.sendTime(date)
        }

        override fun onRequestingPinAutomatically() {
            logContext.start("Received: OnRequestingPinAutomatically")
            // Any automatic PIN request that arrives while no chip EMV process is flagged is
            // routed to the NFC handler.
            if (chipHandler.mOnEmvProcess) {
                chipHandler.handleRequestingPin(CardReadMode.Chip)
            } else {
                nfcHandler.handleRequestingPin(CardReadMode.Nfc)
            }
        }

        override fun toString(): String {
            return QposCallbackImpl::class.simpleName.toString()
        }

        override fun onReturnUpdateEmvResult(success: Boolean) {
            logContext.start("Received: onReturnUpdateEmvResult") { mapOf("success" to success) }
            if (success) {
                // An empty queue means either no CVM TLVs were built or the last queued TLV was
                // accepted, and only then is PreparingForProcess completed.
                when {
                    pendingEmvTlvs.isEmpty() -> {
                        logContext.start("Prepare for processing succeed")
                        operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.PreparingForProcess)
                    }
                    else -> sendNextEmvAppTlv()
                }
            } else {
                // Clearing on failure stops leftover TLVs from being sent after a later bulk
                // update. This branch also ends the chain when a single TLV fails midway.
                pendingEmvTlvs.clear()
                operationsHelper.emitEventErrorAndClean(
                    GardazoEventOperation.PreparingForProcess,
                    ReaderError(
                        type = ReaderErrorType.ConfigurationError,
                        message = "Failed to updated ReaderConfiguration"
                    )
                )
            }
        }

        /**
         * Holds the final firmware outcome until the reader reconnects. onConnected invokes it, or
         * reports an error if nothing was stored.
         */
        private var pendingFirmwareCallback: (() -> Unit)? = null

        private var waitingForReconnect: Boolean = false
        /**
         * Kept so that onConnected can call complete on the running backoff.
         */
        private var backoff: ExponentialBackoff? = null

        /**
         * Clears all firmware reconnection state, and is called after completion in onConnected or
         * after a backoff timeout.
         */
        private fun resetFirmwareState() {
            pendingFirmwareCallback = null
            waitingForReconnect = false
            backoff = null
        }

        private fun firmwareSuccess() {
            operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.UpdateFirmware)
        }

        private fun firmwareFailure(result: GardazoFirmwareUpdateResult?) {
            operationsHelper.emitEventErrorAndClean(GardazoEventOperation.UpdateFirmware,
                ReaderError(ReaderErrorType.ConfigurationError, "Firmware update failed: $result"))
        }

        fun onDeviceRealPluggedIn() {
            logContext.start("Device Plugged In") {
                withLowerChild {
                    log("Model : $readerModel")
                }
            }
        }

        /**
         * Logs the PIN data through logSensitive and then handles it like a normal PIN result.
         */
        fun onInputPin(pinData: GardazoPinData) {
            logContext.start("Invoking: onInputPin") {
                withLowerChild {
                    logSensitive("Data:", pinData)
                }
            }
            onPinResult(pinData)
        }

        /**
         * Only logs the outcome, and no operation is completed here.
         */
        fun onSetCardSlot(success: Boolean) {
            logContext.start("Invoking: SetCardSlot") {
                withLowerChild {
                    log("Success: $success")
                }
            }
        }

        override fun onReturnUpdateFirmwareResult(information: GardazoFirmwareUpdateResult) {
            logContext.start("Received: onReturnUpdateFirmwareResult") { mapOf("information" to information) }

            // Updating leaves pendingFirmwareCallback as it was, so only UpdateSuccess or a
            // failure result sets an outcome.
            when (information) {
                GardazoFirmwareUpdateResult.UpdateSuccess -> {
                    pendingFirmwareCallback = { firmwareSuccess() }
                }
                GardazoFirmwareUpdateResult.Updating -> Unit
                else -> {
                    pendingFirmwareCallback = { firmwareFailure(information) }
                }
            }

            // Taken into a local value so the reconnect targets the device scanned before the
            // update, even if scanData changes later.
            val prevData = scanData
            if (prevData == null) {
                // With no scanned device there is nothing to reconnect to, so the outcome is
                // delivered at once and the disconnect path runs. For Updating, no callback is
                // set, so only onDisconnected takes effect.
                pendingFirmwareCallback?.invoke()
                pendingFirmwareCallback = null
                onDisconnected()
            } else {
                // Closes the current session before the reconnect attempts.
                mQposService.finish()

                // The reader restarts after the update, so reconnect to the previously scanned device
                mCoroutineScope.launch {
                    logContext.start("Starting Backoff reconnection Strategy") {
                        withChild {
                            log("StartDelay:    4 s")
                            log("Min Timeout:   180 secs")
                        }
                    }
                    waitingForReconnect = true
                    // The first delay is 4000 ms and the overall limit is 180000 ms, matching the
                    // logged values.
                    backoff = ExponentialBackoff(4000L, 180000L)
                    try {
                        // Retry connecting to the reader until the backoff times out
                        backoff?.start { connect(prevData) }
                    } catch (e: TimeoutException) {
                        logContext.start("Firmware-Reconnection Timeout reached. Failing with ConnectionError")
                        // Reports a timeout while reconnecting as ConnectionError, even if the
                        // update itself succeeded.
                        operationsHelper.emitEventErrorAndClean(GardazoEventOperation.UpdateFirmware,
                            ReaderError(ReaderErrorType.ConnectionError, "Reconnection after FW update failed"))
                        resetFirmwareState()
                    }
                }
            }
        }

        override fun onDisconnected() {
            // During a firmware update, the base disconnect handling is skipped and progress
            // polling starts instead. This keeps the update operation alive across the reader's
            // restart.
            if (operationsHelper.hasEventInCourse(GardazoEventOperation.UpdateFirmware)) {
                mCoroutineScope.launch {
                    updateFirmwareState()
                }
            } else {
                super.onDisconnected()
                // Clearing both fields forces the model to be resolved again on the next
                // connection.
                readerModel = null
                readerId = null
            }
        }

        override fun onConnected() {
            // Outside a firmware update, this is a normal connection and is left to the base
            // class.
            if (!operationsHelper.hasEventInCourse(GardazoEventOperation.UpdateFirmware)) {
                super.onConnected()
            } else {
                logContext.start("Received: onConnected after firmware update. Completing Firmware Operation")
                val eventOperation = GardazoEventOperation.UpdateFirmware

                val completion = pendingFirmwareCallback
                if (completion == null) {
                    // Reached when no final result was stored, for example when only Updating was
                    // reported before the reconnect.
                    operationsHelper.emitEventErrorAndClean(
                        eventOperation,
                        ReaderError(
                            type = ReaderErrorType.ConfigurationError,
                            message = "Firmware update failed"
                        )
                    )
                } else {
                    completion.invoke()
                }

                // Completing the backoff stops further connect retries once this connection has
                // succeeded.
                backoff?.complete()
                resetFirmwareState()
            }
        }
    }

    /**
     * Completes the RequestPin operation for the most recent swipe read that the base handler
     * keeps in mLastReadCard.
     */
    internal inner class QposSwipeHandler : GardazoSwipeHandler() {
        fun handlePinResult(data: GardazoPinData) {
            logContext.start("SwipeHandler: Received OnPinResult") { mapOf("data" to data) }

            // A PIN result with no stored swipe is ignored, and the RequestPin operation is left
            // in course.
            if (mLastReadCard != null) {
                data.pinBlock?.let { block ->
                    val encryptedData = if (data.pinBlockKsn == null) {
                        EncryptedData(encryptedData = block)
                    } else {
                        EncryptedData(encryptedData = block, ksn = data.pinBlockKsn!!)
                    }

                    val completeSwipe = mLastReadCard!!.withPinData(encryptedData)
                    logContext.withChild { mapOf("swipe" to completeSwipe) }
                    operationsHelper.emitCardResultSuccessAndClean(
                        GardazoCardResultOperation.RequestPin,
                        completeSwipe
                    )
                    // Cleared only after success, so the same swipe cannot receive a second PIN.
                    // After a null block, the swipe stays stored.
                    clearLastRead()

                } ?: run {
                    logContext.withChild { mapOf("error" to "Pin Block is null or invalid") }
                    operationsHelper.emitCardResultErrorAndClean(
                        GardazoCardResultOperation.RequestPin, ReaderError(
                            type = ReaderErrorType.SwipeError,
                            message = "Pin Block is null or invalid"
                        )
                    )
                }
            }
        }

        fun requestSwipePin2(swipeResult: ReadCardResult.Swipe) {
            val operation = GardazoCardResultOperation.RequestPin
            logContext.start("SwipeHandler: Requested SwipePin") { mapOf("swipeResult" to swipeResult) }

            // The swipe is compared with == to the stored read, so a PIN can only be requested for
            // the card this handler last read.
            if (swipeResult != mLastReadCard) {
                logContext.withChild { mapOf("error" to "No Previous SwipeCard to request pin from") }
                return operationsHelper.emitCardResultErrorAndClean(
                    operation, ReaderError(
                        type = ReaderErrorType.SwipeError,
                        message = "No Previous SwipeCard to request pin from"
                    )
                )
            }
            swipeResult.card.maskedPan?.let {
                // The reply does not come from this call. It arrives later through onPinResult or
                // onInputPin, which call handlePinResult.
                mQposService.getPin(it, 30)
            } ?: run {
                logContext.withChild { mapOf("error" to "MaskedPan is null") }
                operationsHelper.emitCardResultErrorAndClean(
                    operation, ReaderError(
                        type = ReaderErrorType.SwipeError,
                        message = "MaskedPan is null"
                    )
                )
            }
        }
    }

    /**
     * Writes a fixed two-level log entry for a RequestPin error caused by missing previous swipe
     * data.
     */
    private class LogRequestPinSection : (LogElement) -> Unit {
        override fun invoke(element: LogElement) {
            element.log("Completing: RequestPin with Error")
            element.withLowerChild {
                log("Error: SwipeError - No prvious data")
            }
        }
    }

    /**
     * Logs the given swipe under a lower child entry through logSensitive.
     */
    private class LogSwipeResultSection(private val swipe: ReadCardResult.Swipe) : (LogElement) -> Unit {
        override fun invoke(element: LogElement) {
            element.withLowerChild {
                logSensitive("SwipeResult:", swipe)
            }
        }
    }
}

/**
 * Writes a single log line for a SwipeError caused by a null masked PAN.
 */
internal object LogMaskedPanNullChild : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.log("Error: SwipeError - MaskedPan is null")
    }
}
