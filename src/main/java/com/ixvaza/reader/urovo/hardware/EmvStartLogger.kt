/*
 * Logs EMV start as two nested entries, in this order: the configuration for the request and read
 * mode as a lower child, then the cleaning steps as a child.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.reader.reader.ReaderTransactionRequest

class EmvStartLogger(
    val request: ReaderTransactionRequest,
    val mode: CardReadMode
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(EmvConfigLogger(request, mode)::describe)
        logElement.withChild(EmvCleaningLogger::describe)
    }
}
