/*
 * Logs the held reader info with a "ReaderInfo: " label into the log element it receives.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class ReaderInfoLogger(private val info: ReaderInfo) :
    Function1<LogElement, Unit> {
    override fun invoke(log: LogElement) {
        log.log("ReaderInfo: ", info)
    }
}
