/*
 * Writes the whole swipe result under a Data label through logSensitive, the same way
 * NfcResultData treats NFC results.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoSwipeResult

class SwipeResultData(private val result: GardazoSwipeResult) : (LogElement) -> Unit {
    private fun logSwipeData(element: LogElement) {
        element.logSensitive("Data:", result)
    }

    override fun invoke(p1: LogElement) = logSwipeData(p1)
}
