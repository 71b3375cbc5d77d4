/*
 * Logs the two card-check inputs, the GardazoCardTradeMode and the timeout, as one labelled line
 * each; CardCheckLogBlock attaches this block through withLowerChild.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoCardTradeMode

internal class CardCheckParamsLogBlock(
    private val mode: GardazoCardTradeMode,
    private val timeout: Int
) : Function1<LogElement, Unit> {

    override fun invoke(logElement: LogElement) {
        logElement.apply {
            log("Mode: $mode")
            log("Timeout: $timeout")
        }
    }
}
