/*
 * Logs the stored reader info under a "ReaderInfo: " label into the log element it is invoked
 * with.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class InfoChildLogger(private val info: ReaderInfo) : (LogElement) -> Unit {
    override fun invoke(log: LogElement) {
        log.log("ReaderInfo: ", info)
    }

}
