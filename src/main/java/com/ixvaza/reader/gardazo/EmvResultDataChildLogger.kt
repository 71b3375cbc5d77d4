/*
 * Middle link of a three-step chain: EmvResultDataStartLogger passes this to withChild, and this
 * passes EmvResultDataDetailLogger, holding the same data, to withLowerChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData

internal class EmvResultDataChildLogger(private val data: GardazoEmvResultData) :
    (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logEmvResultDataChild(logElement)

    fun logEmvResultDataChild(logElement: LogElement) {
        // Only adds nesting; EmvResultDataDetailLogger writes the data one level lower.
        logElement.withLowerChild(EmvResultDataDetailLogger(data))
    }
}
