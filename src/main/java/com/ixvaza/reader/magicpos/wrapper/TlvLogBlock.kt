/*
 * Writes the TLV string through logSensitive; SendOnlineResultLogBlock places it before the call
 * child.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class TlvLogBlock(private val value: String): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("Tlv:", value)
    }
}
