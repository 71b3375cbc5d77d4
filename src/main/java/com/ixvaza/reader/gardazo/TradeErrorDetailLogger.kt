/*
 * Logs a trade result error as plain, non-sensitive text, built from its own string form.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoTradeResultError

// It logs the trade result error.
internal class TradeErrorDetailLogger(
    private val error: GardazoTradeResultError
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        op.log("Error: $error")
    }
}
