/*
 * Logs the stored reader info and transaction request into a log element when invoked. The request
 * label lacks the colon-space suffix that the info label has.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class InfoAndRequestAltLogger(
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest
) : Function1<LogElement, Unit> {
    override fun invoke(logContext: LogElement) {
        logContext.log("ReaderInfo: ", info)
        logContext.log("TransactionRequest", request)
    }
}
