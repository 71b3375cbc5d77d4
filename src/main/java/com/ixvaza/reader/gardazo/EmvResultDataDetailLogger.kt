/*
 * Logs the held GardazoEmvResultData with a fixed label through logSensitive rather than the plain
 * log call.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData

internal class EmvResultDataDetailLogger(val data: GardazoEmvResultData) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.logSensitive("Data: ", data)
    }
}
