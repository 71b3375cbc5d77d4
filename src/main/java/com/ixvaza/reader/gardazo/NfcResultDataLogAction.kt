/*
 * Writes the whole raw NFC result under the "Data:" label via logSensitive; it is the leaf action
 * reached from NfcResultLogAction.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoNfcResult

internal class NfcResultDataLogAction(private val result: GardazoNfcResult) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logNfcResultData(logElement)

    private fun logNfcResultData(logElement: LogElement) {
        logElement.logSensitive("Data:", result)
    }
}
