/*
 * Logs the updateFirmware call, then nests the firmware bytes beneath it through
 * UpdateFirmwareDataLogBlock.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class UpdateFirmwareCallLogBlock(
    private val firmware: ByteArray
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            log("Calling updateFirmware")
            withLowerChild(UpdateFirmwareDataLogBlock(firmware))
        }
    }
}
