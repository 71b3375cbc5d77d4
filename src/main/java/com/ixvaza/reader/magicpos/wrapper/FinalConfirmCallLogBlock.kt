/*
 * Logs the finalConfirm call line, then nests FinalConfirmDetailLogBlock beneath it through
 * withLowerChild so the confirmed flag appears under the call.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FinalConfirmCallLogBlock(private val confirmed: Boolean): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Calling MPOSService.finalConfirm")
        logElement.withLowerChild(block = FinalConfirmDetailLogBlock(confirmed))
    }
}
