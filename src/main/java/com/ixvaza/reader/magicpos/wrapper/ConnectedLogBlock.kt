/*
 * Writes the connected flag captured at construction to the given log element as one line.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class ConnectedLogBlock(private val connected: Boolean): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Connected: $connected")
    }
}
