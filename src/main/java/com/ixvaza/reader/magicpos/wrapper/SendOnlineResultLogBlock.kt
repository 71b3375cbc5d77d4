/*
 * Logs the TLV string sensitively in a lower child, then opens a child with the call line and the
 * TLV repeated.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class SendOnlineResultLogBlock(private val value: String): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(block = TlvLogBlock(value))
        logElement.withChild(block = SendOnlineResultCallLogBlock(value))
    }
}
