/*
 * Logs the held ReaderInfo through the two-argument log call, with the label passed as a separate
 * argument.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoLogger(val info: ReaderInfo) : (LogElement) -> Unit {

    override fun invoke(element: LogElement) {
        element.log("ReaderInfo :", info)
    }
}
