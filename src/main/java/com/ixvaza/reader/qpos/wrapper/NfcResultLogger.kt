/*
 * A function object that logs "Decoding NfcResult" and then passes an NfcResultDetailLogger
 * holding the same nullable result to withLowerChild; nothing checks for null at this level.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import kotlin.jvm.internal.Lambda

internal class NfcResultLogger(private val result: GardazoNfcResult?) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logNfcResultSection() {
        log("Decoding NfcResult")
        withLowerChild(NfcResultDetailLogger(result))
    }

    override fun invoke(element: LogElement) {
        element.logNfcResultSection()
    }
}
