/*
 * Writes the reader info held from construction into a child log element under a lowercase label.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoDetailLogger(private val info: ReaderInfo) : (LogElement) -> Unit {

    override fun invoke(withChild: LogElement) {
        withChild.log("readerInfo: ", info)
    }

}
