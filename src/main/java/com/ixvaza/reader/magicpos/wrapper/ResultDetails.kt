package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable
import app.bluetooth.a_2

/**
 * Both values go through logSensitive rather than log. Keep any new value of these types on that
 * path.
 */
internal class ResultDetails(
    private val cardPollResult: a_2.y0_2,
    private val decodeData: Hashtable<String, String>
) : (LogElement) -> Unit {
    override fun invoke(context: LogElement) {
        context.logSensitive("Trade result:", cardPollResult)
        context.logSensitive("Decode data:", decodeData)
    }
}
