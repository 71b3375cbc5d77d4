/*
 * Wraps the request in a ReaderRequestDetailLogBlock and passes it to withLowerChild, so the
 * request line comes from that block.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.reader.ReaderTransactionRequest

internal class ReaderRequestLogBlock(
    private val request: ReaderTransactionRequest,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.withLowerChild(ReaderRequestDetailLogBlock(request))
    }
}
