/*
 * Builds a closure that logs the trade result and the decoded data hashtable, both through
 * logSensitive rather than plain log.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

internal inline fun tradeDetailsLogger(
    result: QPOSService.DoTradeResult,
    hashtable: Hashtable<String, String>
): (LogElement.() -> Unit) = {
    logSensitive("Trade result:", result)
    logSensitive("Decode data:", hashtable)
}
