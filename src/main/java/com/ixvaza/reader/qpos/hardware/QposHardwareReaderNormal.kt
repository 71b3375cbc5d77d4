package com.ixvaza.reader.qpos.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.utils.time.ExponentialBackoff
import com.ixvaza.reader.gardazo.GardazoHardwareReader.GardazoEventOperation
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult
import com.ixvaza.reader.gardazo.model.GardazoPinData
import com.ixvaza.reader.model.card.ReadCardResult
import com.ixvaza.reader.model.operation.ReaderError
import com.ixvaza.reader.model.operation.ReaderErrorType
import java.util.concurrent.TimeoutException
import kotlinx.coroutines.launch

internal class QposHardwareReaderNormal {
    inner class QposCallbackImpl {

        private var backoff: ExponentialBackoff? = null
        private var waitingForReconnect = false

        fun onDisconnected() {
            // Disconnection is handled in a coroutine on scope, so the callback returns without
            // waiting for it.
            scope.launch {
                handleDisconnection()
            }
        }

        fun onDeviceRealPluggedIn() {
            logContext.start("Device Plugged In") {
                withLowerChild {
                    log("Model : $model")
                }
            }
        }

        fun onInputPin(pinData: GardazoPinData) {
            logContext.start("Invoking: onInputPin") {
                withLowerChild {
                    // PIN data goes through logSensitive rather than log.
                    logSensitive("Data:", pinData)
                }
            }
            operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.RequestPin, pinData)
        }

        fun onSetCardSlot(success: Boolean) {
            logContext.start("Invoking: SetCardSlot") {
                withLowerChild {
                    log("Success: $success")
                }
            }
        }

        fun onReturnUpdateFirmwareResult(result: GardazoFirmwareUpdateResult?) {
            logContext.start("Invoking: OnFirmwareUpdate event") {
                withLowerChild {
                    log("information: $result")
                }
            }
            // A null result also fails here, since only Success continues; it is reported as a
            // ConfigurationError.
            if (result != GardazoFirmwareUpdateResult.Success) {
                firmwareFailure(result)
                return
            }
            firmwareSuccess()
            // Success is emitted before reconnecting; without scan data no reconnection is
            // attempted.
            val data = scanData ?: return
            scope.launch {
                logContext.start("Starting Backoff reconnection Strategy") {
                    withChild {
                        log("StartDelay:    4 s")
                        log("Min Timeout:   180 secs")
                    }
                }
                // 4000 ms and 180000 ms match the 4 s start delay and 180 s limit logged above.
                backoff = ExponentialBackoff(4000L, 180000L)
                try {
                    // Retry connecting to the reader until the backoff times out
                    backoff!!.start {
                        // The flag is set before every attempt, not just the first.
                        waitingForReconnect = true
                        connectToDevice(data)
                    }
                } catch (e: TimeoutException) {
                    logContext.start("Firmware-Reconnection Timeout reached. Failing with ConnectionError")
                    operationsHelper.emitEventErrorAndClean(GardazoEventOperation.UpdateFirmware,
                        ReaderError(ReaderErrorType.ConnectionError, "Reconnection after FW update failed"))
                    // Firmware state is reset only on this timeout path, not after a successful
                    // reconnect.
                    resetFirmwareState()
                }
            }
        }

        private fun firmwareSuccess() {
            operationsHelper.emitEventSuccessAndClean(GardazoEventOperation.UpdateFirmware)
        }

        private fun firmwareFailure(result: GardazoFirmwareUpdateResult?) {
            operationsHelper.emitEventErrorAndClean(GardazoEventOperation.UpdateFirmware,
                ReaderError(ReaderErrorType.ConfigurationError, "Firmware update failed: $result"))
        }

        private fun resetFirmwareState() {
            firmwareData = FirmwareData()
        }
    }

    /**
     * These function objects are passed to the log context as reusable sections.
     */
    private class LogMaskedPanNullChild : (LogElement) -> Unit {
        override fun invoke(element: LogElement) {
            element.log("Error: SwipeError - MaskedPan is null")
        }
    }

    private class LogRequestPinSection : (LogElement) -> Unit {
        override fun invoke(element: LogElement) {
            element.log("Completing: RequestPin with Error")
            element.withLowerChild {
                log("Error: SwipeError - No prvious data")
            }
        }
    }

    private class LogSwipeResultSection(private val swipe: ReadCardResult.Swipe) : (LogElement) -> Unit {
        override fun invoke(element: LogElement) {
            element.withLowerChild {
                logSensitive("SwipeResult:", swipe)
            }
        }
    }
}
