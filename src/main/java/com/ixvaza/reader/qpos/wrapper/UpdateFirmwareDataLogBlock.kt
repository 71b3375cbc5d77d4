/*
 * Logs the firmware by handing the array itself to log, rather than the formatted string
 * FirmwareBytesLogBlock builds.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class UpdateFirmwareDataLogBlock(
    private val firmware: ByteArray
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            log("firmware:", firmware)
        }
    }
}
