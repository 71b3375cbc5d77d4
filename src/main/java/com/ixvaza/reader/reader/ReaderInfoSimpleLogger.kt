/*
 * Writes the reader info held from construction into a child log element under a capitalised
 * label.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoSimpleLogger(val info: ReaderInfo) : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild.log("ReaderInfo: ", info)
    }

}
