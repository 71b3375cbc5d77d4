/*
 * Logs the sendOnlineProcessResult call line, then nests the TLV string beneath it, which
 * TlvDetailLogBlock writes through logSensitive.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SendOnlineResultCallLogBlock(private val value: String): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Calling MPOSService.sendOnlineProcessResult")
        logElement.withLowerChild(block = TlvDetailLogBlock(value))
    }
}
