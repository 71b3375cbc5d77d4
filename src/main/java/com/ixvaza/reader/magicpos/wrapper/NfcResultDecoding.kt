/*
 * Writes a decoding message, then nests NfcResultData under withLowerChild, so the result itself
 * reaches the log only through logSensitive.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoNfcResult

class NfcResultDecoding(private val result: GardazoNfcResult) : (LogElement) -> Unit {

    private fun logNfcDecoding(element: LogElement) {
        element.log("Decoding NfcResult")
        element.withLowerChild(NfcResultData(result))
    }

    override fun invoke(p1: LogElement) = logNfcDecoding(p1)
}
