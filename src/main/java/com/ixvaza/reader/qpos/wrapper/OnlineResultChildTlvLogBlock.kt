/*
 * Writes the nullable tlv under the label Tlv with logSensitive, not log.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class OnlineResultChildTlvLogBlock(
    private val tlv: String?
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.logSensitive("Tlv:", tlv)
    }
}
