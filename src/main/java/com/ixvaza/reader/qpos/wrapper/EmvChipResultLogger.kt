/*
 * A function object that first writes the heading "Decoding EmvChipResult" and then hands an
 * EmvChipResultDataLogger for the same data to withLowerChild, so the heading call always comes
 * before the withLowerChild call.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData
import kotlin.jvm.internal.Lambda

internal class EmvChipResultLogger(private val data: GardazoEmvResultData) : Lambda<Unit>(1), (LogElement) -> Unit {
    fun LogElement.logEmvChipResult() {
        log("Decoding EmvChipResult")
        withLowerChild(EmvChipResultDataLogger(data))
    }

    override fun invoke(element: LogElement) {
        element.logEmvChipResult()
    }
}
