package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoCardTradeMode

/**
 * Takes the GardazoCardTradeMode model type, not MposService.CardInputMode, and interpolates both
 * values into text.
 */
class TradeModeTimeoutLog(
    private val mode: GardazoCardTradeMode,
    private val timeout: Int
) : (LogElement) -> Unit {
    private fun logTradeModeTimeout(element: LogElement) {
        element.log("Mode: $mode")
        element.log("Timeout: $timeout")
    }

    override fun invoke(p1: LogElement) = logTradeModeTimeout(p1)

}
