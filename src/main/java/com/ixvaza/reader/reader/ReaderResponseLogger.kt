/*
 * Returns a lambda that logs the captured reader info and transaction request with plain log
 * calls. It then passes the reader response to logSensitive instead, all on the log element it
 * receives.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ReaderResponse
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

typealias ReaderResponseLogger = (LogElement) -> Unit
internal fun readerResponseLogger(
    info: ReaderInfo,
    request: ReaderTransactionRequest,
    response: ReaderResponse
): ReaderResponseLogger = { child ->
    child.log("ReaderInfo: ", info)
    child.log("TransactionRequest", request)
    child.logSensitive("readerResponse", response)
}
