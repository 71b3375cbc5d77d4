/*
 * Logs the sendTime call, then nests the time value beneath it through withLowerChild.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SendTimeChildLogBlock(
    private val time: String
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Calling QPOSService.sendTime")
        logElement.withLowerChild(SendTimeChildValueLogBlock(time))
    }
}
