/*
 * Writes the transaction request held from construction into a child log element, then a note that
 * the call is deferred to the current state.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement

internal class TransactionRequestDeferralLogger(private val request: ReaderTransactionRequest) : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild.log("TransactionRequest: ", request)
        withChild.log("Deferring to current State")
    }

}
