/*
 * Writes nothing itself and passes an EmvResultDataDetailLogger for the same data to
 * withLowerChild, so the data reaches logSensitive.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvResultData

internal class EmvResultDataLogger(val data: GardazoEmvResultData) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.withLowerChild(EmvResultDataDetailLogger(data))
    }
}
