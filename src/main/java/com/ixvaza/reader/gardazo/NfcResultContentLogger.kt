/*
 * Hands the NFC result, which may be null, straight to the sensitive-logging call under one label.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoNfcResult

// Logs the NFC data details.
internal class NfcResultContentLogger(
    private val result: GardazoNfcResult?
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        op.logSensitive("NfcData:", result)
    }
}
