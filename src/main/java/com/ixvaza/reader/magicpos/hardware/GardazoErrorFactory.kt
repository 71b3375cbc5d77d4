package com.ixvaza.reader.magicpos.hardware

import com.ixvaza.reader.gardazo.GardazoError
import com.ixvaza.reader.gardazo.GardazoErrorType
import app.bluetooth.a_2

object GardazoErrorFactory {

    fun fromMposError(hardwareQposError: a_2.b1_2, message: String): GardazoError {

        // CMD_NOT_AVAILABLE and COMM_ERROR both map to CMD_ERROR. Unmatched values become UNKNOWN.
        val type = when (hardwareQposError) {
            a_2.b1_2.DEVICE_BUSY -> GardazoErrorType.DEVICE_BUSY
            a_2.b1_2.DEVICE_RESET -> GardazoErrorType.DEVICE_RESET
            a_2.b1_2.INPUT_INVALID_FORMAT -> GardazoErrorType.INPUT_INVALID_FORMAT
            a_2.b1_2.CMD_NOT_AVAILABLE, a_2.b1_2.COMM_ERROR -> GardazoErrorType.CMD_ERROR
            // Both timeout kinds collapse into a single TIMEOUT type.
            a_2.b1_2.TIMEOUT, a_2.b1_2.CMD_TIMEOUT -> GardazoErrorType.TIMEOUT
            else -> GardazoErrorType.UNKNOWN
        }

        return GardazoError(type, message)
    }

}
