/*
 * Translates a QPOS SDK error into a GardazoError by choosing a GardazoErrorType and attaching the
 * caller's message unchanged.
 */
package com.ixvaza.reader.qpos.hardware

import com.gardazo.xpos.QPOSService
import com.ixvaza.reader.gardazo.GardazoError
import com.ixvaza.reader.gardazo.GardazoErrorType

/**
 * Maps SDK errors onto the smaller GardazoErrorType set, so several SDK codes share one type.
 */
internal object GardazoErrorFactory {
    fun fromQposError(hardwareQposError: QPOSService.Error, message: String): GardazoError {
        val errorType = when (hardwareQposError) {
            QPOSService.Error.DEVICE_BUSY -> GardazoErrorType.DEVICE_BUSY
            QPOSService.Error.DEVICE_RESET -> GardazoErrorType.DEVICE_RESET
            QPOSService.Error.INPUT_INVALID_FORMAT -> GardazoErrorType.INPUT_INVALID_FORMAT
            // A command that is not available and a communication failure both become CMD_ERROR,
            // so callers cannot tell them apart.
            QPOSService.Error.CMD_NOT_AVAILABLE,
            QPOSService.Error.COMM_ERROR -> GardazoErrorType.CMD_ERROR
            // Both SDK timeout values become TIMEOUT, and any SDK value not listed here becomes
            // UNKNOWN.
            QPOSService.Error.TIMEOUT,
            QPOSService.Error.CMD_TIMEOUT -> GardazoErrorType.TIMEOUT
            else -> GardazoErrorType.UNKNOWN
        }

        return GardazoError(errorType, message)
    }
}
