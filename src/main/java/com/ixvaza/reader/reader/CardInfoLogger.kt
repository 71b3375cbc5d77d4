/*
 * Writes a transaction card and reader info into the log element passed at invocation.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo
import com.ixvaza.reader.model.card.TransactionCard

internal class CardInfoLogger(private val card: TransactionCard, private val info: ReaderInfo) :
    Function1<LogElement, Unit> {
    override fun invoke(ctx: LogElement) {
        // The card goes through logSensitive rather than log, unlike the reader info below it.
        ctx.logSensitive("card: ", card)
        ctx.log("readerInfo: ", info)
    }

}
