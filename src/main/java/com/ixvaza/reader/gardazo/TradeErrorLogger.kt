/*
 * Nests the trade error detail entry one child level below the given log element.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoTradeResultError

// It calls the trade error detail logger.
internal class TradeErrorLogger(
    private val error: GardazoTradeResultError
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        op.withLowerChild(TradeErrorDetailLogger(error))
    }
}
