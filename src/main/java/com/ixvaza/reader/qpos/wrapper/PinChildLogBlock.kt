/*
 * Logs the getPin call, then passes text and count to GetPinSensitiveLog as a lower child beneath
 * it.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class PinChildLogBlock(
    private val text: String,
    private val count: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Calling QPOSService.getPin")
        logElement.withLowerChild(GetPinSensitiveLog(text, count))
    }
}
