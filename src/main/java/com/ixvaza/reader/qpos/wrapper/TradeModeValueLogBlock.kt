package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement

internal class TradeModeValueLogBlock(
    private val cardTradeMode: QPOSService.CardTradeMode
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        // Logs the QPOSService trade mode, which is separate from the GardazoCardTradeMode logged
        // with the parameters.
        logElement.apply {
            log("Mode:", cardTradeMode)
        }
    }
}
