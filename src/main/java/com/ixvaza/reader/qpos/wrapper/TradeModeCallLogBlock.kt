/*
 * Logs that QPOSService.setCardTradeMode is being called, then nests the chosen
 * QPOSService.CardTradeMode beneath it through TradeModeValueLogBlock.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class TradeModeCallLogBlock(
    private val cardTradeMode: QPOSService.CardTradeMode
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            log("Calling QPOSService.setCardTradeMode")
            withLowerChild(TradeModeValueLogBlock(cardTradeMode))
        }
    }
}
