/*
 * Entry point of the result-data logging chain: it writes nothing itself and only passes an
 * EmvResultDataChildLogger holding the same data to withChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData

internal class EmvResultDataStartLogger(private val data: GardazoEmvResultData) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logEmvResultDataStart(logElement)

    fun logEmvResultDataStart(logElement: LogElement) {
        logElement.withChild(EmvResultDataChildLogger(data))
    }
}
