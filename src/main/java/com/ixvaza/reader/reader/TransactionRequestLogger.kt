/*
 * Writes the reader info and then the transaction request into a log element, both through plain
 * log, with lower-case labels.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

private class TransactionRequestLogger(
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("readerInfo: ", info)
        element.log("transactionRequest: ", request)
    }
}
