/*
 * Logs the transaction request's string form in a lower child of the given log element, with
 * nothing logged at its own level.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.reader.ReaderTransactionRequest

internal class RequestLogger(private val request: ReaderTransactionRequest) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        with(logElement) {
            withLowerChild {
                log("Request: $request")
            }
        }
    }
}
