/*
 * Wraps a PinStatusLogBlock for the online-PIN flag and retry count, and attaches it through
 * withLowerChild.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class PinStatusChildBlock(
    private val isOnlinePin: Boolean,
    private val numRetries: Int,
) : Function1<LogElement, Unit> {

    override fun invoke(context: LogElement) {
        context.withLowerChild(PinStatusLogBlock(isOnlinePin, numRetries))
    }
}
