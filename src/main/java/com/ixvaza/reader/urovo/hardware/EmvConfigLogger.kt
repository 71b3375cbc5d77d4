/*
 * Logs the reader transaction request and the card read mode as two separate entries, request
 * first, using each value's string form.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.CardReadMode
import com.ixvaza.reader.reader.ReaderTransactionRequest

class EmvConfigLogger(
        private val request: ReaderTransactionRequest, private val mode: CardReadMode
) {
    fun describe(element: LogElement) {
        element.log("Config: $request")
        element.log("Mode: $mode")
    }
}
