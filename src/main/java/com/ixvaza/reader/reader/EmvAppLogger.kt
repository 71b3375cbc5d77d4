/*
 * Writes the reader info, the transaction request and the EMV app into a child log element, in
 * that order. All three are held from construction, so the log can run later.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.card.EmvApp
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class EmvAppLogger(
    private val info: ReaderInfo,
    private val request: ReaderTransactionRequest,
    private val app: EmvApp
) : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild.log("ReaderInfo: ", info)
        withChild.log("TransactionRequest", request)
        withChild.log("EmvAPP", app)
    }

}
