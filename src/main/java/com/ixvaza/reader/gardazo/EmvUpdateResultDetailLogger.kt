/*
 * Logs the held GardazoEmvUpdateResult as one plain line, formatted by its toString through string
 * interpolation.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.gardazo.model.GardazoEmvUpdateResult

internal class EmvUpdateResultDetailLogger(val result: GardazoEmvUpdateResult) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("result: ${result}")
    }
}
