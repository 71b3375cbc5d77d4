/*
 * Adds GetPinParamsLog through withLowerChild first, then PinChildLogBlock through withChild, both
 * built from the same text and count.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class PinLogBlock(
    private val text: String,
    private val count: Int
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(GetPinParamsLog(text, count))
        logElement.withChild(PinChildLogBlock(text, count))
    }
}
