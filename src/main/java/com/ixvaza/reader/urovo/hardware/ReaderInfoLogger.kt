/*
 * Logging callback that writes the held ReaderInfo as a "Returning:" line, the same prefix
 * BooleanLogger uses for booleans.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoLogger(private val info: ReaderInfo) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("Returning: $info")
    }

}
