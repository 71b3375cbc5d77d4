/*
 * Logs the online-PIN flag and then the retry count as two labelled lines on the given log
 * element.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement

internal class PinStatusLogBlock(
    private val isOnlinePin: Boolean,
    private val numRetries: Int,
) : Function1<LogElement, Unit> {
    override fun invoke(context: LogElement) {
        context.log("isOnlinePin: $isOnlinePin")
        context.log("numRetries: $numRetries")
    }
}
