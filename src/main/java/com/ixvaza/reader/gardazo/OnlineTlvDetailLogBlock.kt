/*
 * Passes the server response's tlv value to logSensitive under a "TLVs:" label instead of using
 * the plain log call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class OnlineTlvDetailLogBlock(
    private val response: ServerTlvResponse,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.logSensitive("TLVs:", response.tlv)
    }
}
