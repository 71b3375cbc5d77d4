/*
 * Passes the decoded key-value table to logSensitive rather than log, under the "decodeData:"
 * label.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class DecodeDataDetails(private val decodeData: java.util.Hashtable<String, String>) : (LogElement) -> Unit {

    override fun invoke(context: LogElement) {
        context.logSensitive("decodeData:", decodeData)
    }
}
