/*
 * Logs the sendOnlineProcessResult call, then nests the tlv beneath it through withLowerChild,
 * passing a null tlv on unchanged.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class OnlineResultChildLogBlock(
    private val tlv: String?
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Calling QPOSService.sendOnlineProcessResult")
        logElement.withLowerChild(OnlineResultChildTlvLogBlock(tlv))
    }
}
