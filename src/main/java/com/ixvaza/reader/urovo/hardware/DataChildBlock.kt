/*
 * Wraps a DataLogBlock for the given map and attaches it through withLowerChild on the log
 * element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class DataChildBlock(
    private val data: Map<String, Any>,
) : Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        context.withLowerChild(DataLogBlock(data))
    }
}
