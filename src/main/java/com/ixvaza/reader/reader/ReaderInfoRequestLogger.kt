/*
 * Returns a lambda that, when called, logs the captured reader info and then the transaction
 * request to the log element it receives.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

typealias ReaderInfoRequestLogger = (LogElement) -> Unit
internal fun readerInfoRequestLogger(info: ReaderInfo, request: ReaderTransactionRequest): ReaderInfoRequestLogger =
    { child ->
        child.log("ReaderInfo: ", info)
        child.log("TransactionRequest", request)
    }
