/*
 * Writes the TLV string through logSensitive, nested under the sendOnlineProcessResult call line.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class TlvDetailLogBlock(private val value: String): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("Tlv:", value)
    }
}
