/*
 * Writes the firmware bytes through the log overload that takes a label and a ByteArray, then
 * writes the target address as interpolated text.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class FirmwareAddressLog(private val data: ByteArray, private val address: String) :
    (LogElement) -> Unit {
    private fun logFirmwareAddress(element: LogElement) {
        element.log("data:", data)
        element.log("address: $address")
    }

    override fun invoke(p1: LogElement) = logFirmwareAddress(p1)
}
