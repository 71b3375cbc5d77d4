/*
 * Hands a ServerTlvDetailLogBlock to withLowerChild; the TLV data reaches the log only through
 * that block's logSensitive call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class ServerTlvLogBlock(
    private val response: ServerTlvResponse,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.withLowerChild(ServerTlvDetailLogBlock(response))
    }
}
