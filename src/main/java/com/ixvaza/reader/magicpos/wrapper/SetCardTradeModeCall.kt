/*
 * Logs the setCardTradeMode call, then wraps the same CardInputMode in TradeModeDataLog and hands
 * it to withLowerChild to record it.
 */
package com.ixvaza.reader.magicpos.wrapper

import app.bluetooth.MposService
import com.ixvaza.cps.logger.context.LogElement

class SetCardTradeModeCall(private val mode: MposService.CardInputMode) : (LogElement) -> Unit {
    private fun logSetCardTradeMode(element: LogElement) {
        element.log("Calling MPOSService.setCardTradeMode")
        element.withLowerChild(TradeModeDataLog(mode))
    }

    override fun invoke(p1: LogElement) = logSetCardTradeMode(p1)
}
