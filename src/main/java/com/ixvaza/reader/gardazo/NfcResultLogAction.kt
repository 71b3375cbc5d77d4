/*
 * Writes nothing itself; it passes an NfcResultDataLogAction to withLowerChild, so the raw NFC
 * result is logged only through that child action.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoNfcResult

internal class NfcResultLogAction(
    private val result: GardazoNfcResult
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logNfcResult(logElement)

    private fun logNfcResult(logElement: LogElement) {
        logElement.withLowerChild(NfcResultDataLogAction(result))
    }
}
