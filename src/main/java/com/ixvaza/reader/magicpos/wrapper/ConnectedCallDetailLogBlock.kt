/*
 * Writes the connected flag given at construction as one line; its output matches
 * ConnectedLogBlock exactly.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class ConnectedCallDetailLogBlock(private val connected: Boolean): (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Connected: $connected")
    }
}
