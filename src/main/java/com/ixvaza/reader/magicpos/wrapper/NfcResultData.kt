/*
 * Writes the whole NFC result under a Data label through logSensitive rather than plain log,
 * unlike most steps in this package.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoNfcResult

class NfcResultData(private val result: GardazoNfcResult) : (LogElement) -> Unit {
    private fun logNfcData(element: LogElement) {
        element.logSensitive("Data:", result)
    }

    override fun invoke(p1: LogElement) = logNfcData(p1)
}
