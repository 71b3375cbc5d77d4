/*
 * Builds the log entries for the wait-for-card step. As a function of a LogElement, it adds a
 * trade-mode timeout entry as a lower child, then set-card-mode and poll-card call entries as
 * ordinary children, in that order.
 */
package com.ixvaza.reader.magicpos.wrapper

import app.bluetooth.MposService
import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoCardTradeMode

class WaitForCardLog(val mode: GardazoCardTradeMode, val code: Int, val cardInputMode: MposService.CardInputMode) :
    (LogElement) -> Unit {
    fun buildStartLog(start: LogElement) {
        with(start) {
            withLowerChild(TradeModeTimeoutLog(mode, code))
            withChild(SetCardTradeModeCall(cardInputMode))
            withChild(DoPollCardCall(code))
        }
    }

    override fun invoke(logElement: LogElement) {
        buildStartLog(logElement);
    }
}
