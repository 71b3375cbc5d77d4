/*
 * Writes reader info, transaction request and reader response into a log element, in that order.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

private class ReaderResponseLogger2(
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest,
    private val response: ReaderResponse
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("ReaderInfo: ", info)
        element.log("TransactionRequest", request)
        // Only the response goes through logSensitive; the other two use plain log.
        element.logSensitive("readerResponse", response)
    }
}
