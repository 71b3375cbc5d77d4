/*
 * On each call, logs the held reader info with a "ReaderInfo: " label to the supplied log element.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class InfoLoggerAlt(private val info: ReaderInfo) : Function1<LogElement, Unit> {
    override fun invoke(ctx: LogElement) {
        ctx.log("ReaderInfo: ", info)
    }
}
