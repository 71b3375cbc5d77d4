/*
 * Hands the stored string map to DecodeDataDetails and passes that step to withLowerChild; it
 * writes nothing itself.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import java.util.Hashtable

class HashtableDump(private val hashtable: Hashtable<String, String>) : (LogElement) -> Unit {
    private fun logHashtable(element: LogElement) {
        element.withLowerChild(DecodeDataDetails(hashtable))
    }

    override fun invoke(p1: LogElement) = logHashtable(p1)
}
