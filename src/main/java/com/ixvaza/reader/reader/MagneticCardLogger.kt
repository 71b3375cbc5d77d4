/*
 * Writes reader info, magnetic card and transaction request into a log element, in that order.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.card.TransactionCard

private class MagneticCardLogger(
    private val info: ReaderInfo,
    private val magnetic: TransactionCard.Magnetic,
    private val request: ReaderTransactionRequest
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("readerInfo: ", info)
        // Only the card uses logSensitive; the info and the request go through plain log.
        element.logSensitive("card: ", magnetic)
        element.log("transactionRequest: ", request)
    }
}
