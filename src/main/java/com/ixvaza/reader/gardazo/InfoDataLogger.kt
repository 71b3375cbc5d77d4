/*
 * Writes nothing itself and passes an InfoDataDetailLogger for the same data to withLowerChild.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoInfoData

internal class InfoDataLogger(val data: GardazoInfoData) : (LogElement) -> Unit {
    override fun invoke(element: LogElement) {
        element.withLowerChild(InfoDataDetailLogger(data))
    }
}
