/*
 * Converts an MposService error code into a GardazoError that carries the caller's message.
 * Related codes are grouped into shared GardazoErrorType values.
 */
package com.ixvaza.reader.magicpos.hardware

import com.ixvaza.reader.gardazo.GardazoError
import com.ixvaza.reader.gardazo.GardazoErrorType
import app.bluetooth.MposService

object GardazoErrorFactory {

    fun fromMposError(hardwareQposError: MposService.ErrorCode, message: String): GardazoError {

        val type = when (hardwareQposError) {
            MposService.ErrorCode.DEVICE_BUSY -> GardazoErrorType.DEVICE_BUSY
            MposService.ErrorCode.DEVICE_RESET -> GardazoErrorType.DEVICE_RESET
            MposService.ErrorCode.INPUT_INVALID_FORMAT -> GardazoErrorType.INPUT_INVALID_FORMAT
            // Command-not-available and communication errors both become CMD_ERROR, and both
            // timeout codes become TIMEOUT. Any code not listed falls to UNKNOWN.
            MposService.ErrorCode.CMD_NOT_AVAILABLE, MposService.ErrorCode.COMM_ERROR -> GardazoErrorType.CMD_ERROR
            MposService.ErrorCode.TIMEOUT, MposService.ErrorCode.CMD_TIMEOUT -> GardazoErrorType.TIMEOUT
            else -> GardazoErrorType.UNKNOWN
        }

        return GardazoError(type, message)
    }

}
