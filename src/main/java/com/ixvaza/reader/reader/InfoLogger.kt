/*
 * Writes the reader info captured at construction into the given log element under a "ReaderInfo:
 * " label.
 */
package com.ixvaza.reader.reader

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.reader.ReaderInfo

internal class InfoLogger(private val info: ReaderInfo) :
    Function1<LogElement, Unit> {
    override fun invoke(ctx: LogElement) {
        ctx.log("ReaderInfo: ", info)
    }

}
