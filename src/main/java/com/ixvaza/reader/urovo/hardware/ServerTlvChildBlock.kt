/*
 * Wraps a ServerTlvLogBlock for the given server response and attaches it through withLowerChild
 * on the log element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class ServerTlvChildBlock(
    private val response: ServerTlvResponse,
) : Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        context.withLowerChild(ServerTlvLogBlock(response))
    }
}
