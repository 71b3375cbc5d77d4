/*
 * Logs the firmware image on one line; contentToString prints each byte as a signed decimal inside
 * brackets.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FirmwareBytesLogBlock(
    private val firmware: ByteArray
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            log("firmware: ${firmware.contentToString()}")
        }
    }
}
