/*
 * Nests the firmware update result, logged via its string form, one child level below the given
 * log element.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoFirmwareUpdateResult

// It calls the detail logger.
internal class FirmwareUpdateLogger(
    private val result: GardazoFirmwareUpdateResult
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        op.withLowerChild(FirmwareUpdateDetailLogger(result))
    }
}
