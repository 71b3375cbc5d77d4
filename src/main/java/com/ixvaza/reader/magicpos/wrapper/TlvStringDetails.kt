/*
 * Sends the raw TLV string to logSensitive under the "TlvString:" label.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class TlvStringDetails(private val tlvString: String) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.logSensitive("TlvString:", tlvString)
    }
}
