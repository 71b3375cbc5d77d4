/*
 * Writes the reader info and then the transaction request, both captured at construction, into
 * whichever log element it is invoked with.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class InfoAndRequestExtraLogger(
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest
) :
    Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("ReaderInfo: ", info)
        log.log("TransactionRequest", request)
    }

}
