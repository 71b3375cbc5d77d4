/*
 * Logs the updatePosFirmware call, then nests FirmwareAddressLog under withLowerChild to record
 * the same bytes together with the target address.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class UpdateFirmwareCall(private val data: ByteArray, private val address: String) :
    (LogElement) -> Unit {
    private fun logUpdateFirmwareCall(element: LogElement) {
        element.log("Calling MPOSService.updatePosFirmware")
        element.withLowerChild(FirmwareAddressLog(data, address))
    }

    override fun invoke(p1: LogElement) = logUpdateFirmwareCall(p1)
}
