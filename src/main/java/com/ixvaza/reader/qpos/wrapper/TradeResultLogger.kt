/*
 * Wraps the trade details closure in a lower child, passing the trade result and decoded hashtable
 * through unchanged.
 */
package com.ixvaza.reader.qpos.wrapper

import com.gardazo.xpos.QPOSService
import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

internal inline fun tradeResultLogger(
    result: QPOSService.DoTradeResult,
    hashtable: Hashtable<String, String>
): (LogElement.() -> Unit) = {
    withLowerChild(tradeDetailsLogger(result, hashtable))
}
