/*
 * A function object that logs the result through its string form in a template, so a null result
 * gives the line "Data: null"; it uses log, not logSensitive.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoNfcResult
import kotlin.jvm.internal.Lambda

internal class NfcResultDetailLogger(private val result: GardazoNfcResult?) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logNfcResultDetail() {
        log("Data: $result")
    }

    override fun invoke(element: LogElement) {
        element.logNfcResultDetail()
    }
}
