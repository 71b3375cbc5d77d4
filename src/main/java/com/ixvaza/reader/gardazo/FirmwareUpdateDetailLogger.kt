package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult

// It logs the details of the firmware update result.
internal class FirmwareUpdateDetailLogger(
    private val result: GardazoFirmwareUpdateResult
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Uses plain log, not logSensitive. The text is the result's toString.
        op.log("information: $result")
    }
}
