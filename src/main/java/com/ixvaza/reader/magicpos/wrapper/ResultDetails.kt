/*
 * Logs the card poll result and then its decoded key-value data, each through logSensitive under
 * its own label and in that order.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable
import app.bluetooth.MposService

internal class ResultDetails(
    private val cardPollResult: MposService.CardPollResult,
    private val decodeData: Hashtable<String, String>
) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.logSensitive("Trade result:", cardPollResult)
        context.logSensitive("Decode data:", decodeData)
    }
}
