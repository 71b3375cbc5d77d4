/*
 * Logging callback that passes a ReaderInfoLogger for the held ReaderInfo to the scope's
 * withLowerChild, nesting its "Returning:" line there.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoLogScope(private val info: ReaderInfo) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        withLowerChild(ReaderInfoLogger(info))
    }

}
