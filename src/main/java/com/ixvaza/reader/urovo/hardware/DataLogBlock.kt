/*
 * Logs the whole data map on one line, using the map's own toString form.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class DataLogBlock(
    private val data: Map<String, Any>,
) : Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        context.log("data: $data")
    }
}
