/*
 * Takes a log element and writes two entries to it: first the reader info fixed at construction,
 * then the transaction request.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class InfoAndRequestChildLogger(
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest
) : (LogElement) -> Unit {
    override fun invoke(log: LogElement) {
        log.log("ReaderInfo: ", info)
        log.log("TransactionRequest", request)
    }
}
