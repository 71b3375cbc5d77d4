/*
 * Builds the log tree for a card check: the mode and timeout go under withLowerChild, then come
 * one child for the setCardTradeMode call and one for doCheckCard, in that order. The same timeout
 * is handed to both the parameter block and the doCheckCard block.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoCardTradeMode

internal class CardCheckLogBlock(
    private val mode: GardazoCardTradeMode,
    private val timeout: Int,
    private val cardTradeMode: QPOSService.CardTradeMode
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            withLowerChild(CardCheckParamsLogBlock(mode, timeout))
            withChild(TradeModeCallLogBlock(cardTradeMode))
            withChild(CheckCardCallLogBlock(timeout))
        }
    }
}
