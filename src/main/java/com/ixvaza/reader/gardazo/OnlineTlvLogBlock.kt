/*
 * Defers to an OnlineTlvDetailLogBlock through withLowerChild; its output matches
 * ServerTlvLogBlock, since both detail blocks make the same logSensitive call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class OnlineTlvLogBlock(
    private val response: ServerTlvResponse,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.withLowerChild(OnlineTlvDetailLogBlock(response))
    }
}
