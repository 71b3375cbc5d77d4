package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoNfcResult

// Logs the NFC result in a lower child element.
internal class NfcResultLogger(
    private val result: GardazoNfcResult?
) : (LogElement) -> Unit {
    override fun invoke(op: LogElement) {
        // Builds a fresh content logger per call and nests it one level below op.
        op.withLowerChild(NfcResultContentLogger(result))
    }
}
