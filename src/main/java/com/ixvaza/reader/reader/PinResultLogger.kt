/*
 * Returns a lambda that, when called with a log element, logs the captured reader info, the
 * transaction request and the PIN result to it, in that order and under separate labels.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.card.ReadCardResult

typealias PinResultLogger = (LogElement) -> Unit
internal fun pinResultLogger(
    info: ReaderInfo,
    request: ReaderTransactionRequest,
    pin: ReadCardResult.Emv.Pin
): PinResultLogger = { child ->
    child.log("readerInfo: ", info)
    child.log("transactionRequest: ", request)
    child.log("pinResult: ", pin)
}
