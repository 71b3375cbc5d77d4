/*
 * Logs the confirmed flag in a lower child first, then opens a child for FinalConfirmCallLogBlock,
 * so the value appears before the call line.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FinalConfirmLogBlock(private val confirmed: Boolean): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(block = ConfirmedLogBlock(confirmed))
        logElement.withChild(block = FinalConfirmCallLogBlock(confirmed))
    }
}
