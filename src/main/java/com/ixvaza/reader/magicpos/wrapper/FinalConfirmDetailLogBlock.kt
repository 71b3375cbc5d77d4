/*
 * Writes the confirmed flag as one line and serves as the lower child of FinalConfirmCallLogBlock.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class FinalConfirmDetailLogBlock(private val confirmed: Boolean): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Confirmed: $confirmed")
    }
}
