/*
 * Logs the transaction request as one "Request:" line built from the request object's toString
 * output.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.reader.ReaderTransactionRequest

internal class ReaderRequestDetailLogBlock(
    private val request: ReaderTransactionRequest,
) : Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("Request: $request")
    }
}
