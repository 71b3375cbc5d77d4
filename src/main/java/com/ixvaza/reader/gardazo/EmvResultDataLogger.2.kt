/*
 * Logs the whole GardazoEmvResultData object under "Data:" through logSensitive, one call per
 * invocation, with no nested children.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData

internal class EmvResultDataLogger(private val data: GardazoEmvResultData) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logEmvResultData(logElement)

    fun logEmvResultData(logElement: LogElement) {
        logElement.logSensitive("Data:", data)
    }
}
