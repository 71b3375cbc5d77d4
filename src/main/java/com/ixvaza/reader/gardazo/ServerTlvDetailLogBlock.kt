/*
 * Makes the same logSensitive call as OnlineTlvDetailLogBlock, logging the response's tlv value
 * under a "TLVs:" label.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class ServerTlvDetailLogBlock(
    private val response: ServerTlvResponse,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.logSensitive("TLVs:", response.tlv)
    }
}
