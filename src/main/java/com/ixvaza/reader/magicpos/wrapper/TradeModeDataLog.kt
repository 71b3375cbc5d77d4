/*
 * Writes the card input mode as a labelled value, passing the mode object itself to log rather
 * than interpolated text.
 */
package com.ixvaza.reader.magicpos.wrapper

import app.bluetooth.MposService
import com.ixvaza.cps.logger.context.LogElement

class TradeModeDataLog(private val mode: MposService.CardInputMode) : (LogElement) -> Unit {
    private fun logTradeModeData(element: LogElement) {
        element.log("Mode:", mode)
    }

    override fun invoke(p1: LogElement) = logTradeModeData(p1)
}
