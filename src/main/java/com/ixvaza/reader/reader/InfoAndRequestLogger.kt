/*
 * Records the reader info and the transaction request it holds, in that order, in the log element
 * given at each call.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class InfoAndRequestLogger(private val info: ReaderInfo, private val request: ReaderTransactionRequest) :
    Function1<LogElement, Unit> {
    override fun invoke(ctx: LogElement) {
        ctx.log("ReaderInfo: ", info)
        ctx.log("TransactionRequest", request)
    }

}
