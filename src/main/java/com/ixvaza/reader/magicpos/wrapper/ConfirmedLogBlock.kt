/*
 * Writes the confirmed flag captured at construction to the given log element as one line.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class ConfirmedLogBlock(private val confirmed: Boolean): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Confirmed: $confirmed")
    }
}
