/*
 * Nests a ConnectedLogBlock as a lower child, then a ConnectionCheckChild as a plain child, in
 * that order, both with the same connected flag.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class ConnectionCheckStart(private val connected: Boolean) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(ConnectedLogBlock(connected))
        context.withChild(ConnectionCheckChild(connected))
    }
}
