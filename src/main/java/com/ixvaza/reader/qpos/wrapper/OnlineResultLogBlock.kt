/*
 * Adds the tlv through withLowerChild first, then the call description through withChild, and both
 * receive the same tlv.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class OnlineResultLogBlock(
    private val tlv: String?
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(OnlineResultTlvLogBlock(tlv))
        logElement.withChild(OnlineResultChildLogBlock(tlv))
    }
}
