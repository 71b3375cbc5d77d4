/*
 * Writes only the firmware bytes, under a data label, through the ByteArray log overload.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

class FirmwareDataLog(private val data: ByteArray) : (LogElement) -> Unit {
    private fun logFirmwareData(element: LogElement) {
        element.log("data:", data)
    }

    override fun invoke(p1: LogElement) = logFirmwareData(p1)
}
