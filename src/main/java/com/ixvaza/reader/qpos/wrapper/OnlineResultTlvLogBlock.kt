/*
 * Writes the nullable tlv with logSensitive rather than log, labelled Tlv, as its only entry.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class OnlineResultTlvLogBlock(
    private val tlv: String?
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("Tlv:", tlv)
    }
}
