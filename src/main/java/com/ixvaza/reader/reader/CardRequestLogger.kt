/*
 * Fills a log element with the card, written through logSensitive, and then the transaction
 * request, written through plain log.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.model.card.TransactionCard

private class CardRequestLogger(
    private val card: TransactionCard,
    private val request: ReaderTransactionRequest
) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.logSensitive("card: ", card)
        element.log("transactionRequest: ", request)
    }
}
