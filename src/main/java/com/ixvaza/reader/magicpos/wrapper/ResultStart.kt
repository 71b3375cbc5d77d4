/*
 * Holds a card poll result together with its decoded table and, on invoke, hands both to
 * ResultDetails running in a lower child.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable
import app.bluetooth.MposService

internal class ResultStart(
    private val cardPollResult: MposService.CardPollResult,
    private val decodeData: Hashtable<String, String>
) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.withLowerChild(ResultDetails(cardPollResult, decodeData))
    }
}
