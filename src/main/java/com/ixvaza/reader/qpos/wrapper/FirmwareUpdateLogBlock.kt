/*
 * Builds the log tree for a firmware update: the raw bytes go under withLowerChild, then a child
 * for the updateFirmware call is added, and both are handed the same array.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FirmwareUpdateLogBlock(
    private val firmware: ByteArray
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            withLowerChild(FirmwareBytesLogBlock(firmware))
            withChild(UpdateFirmwareCallLogBlock(firmware))
        }
    }
}
