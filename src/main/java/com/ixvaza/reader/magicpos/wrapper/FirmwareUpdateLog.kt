/*
 * Logs a firmware update in two steps: first the bytes via FirmwareDataLog under withLowerChild,
 * then UpdateFirmwareCall under withChild, which repeats the bytes with the address.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class FirmwareUpdateLog(private val data: ByteArray, private val address: String) :
    (LogElement) -> Unit {

    private fun logUpdateFirmware(element: LogElement) {
        element.withLowerChild(FirmwareDataLog(data))
        element.withChild(UpdateFirmwareCall(data, address))
    }

    override fun invoke(p1: LogElement) = logUpdateFirmware(p1)
}
