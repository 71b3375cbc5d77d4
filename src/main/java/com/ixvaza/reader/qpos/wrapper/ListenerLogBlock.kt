/*
 * Writes no line itself, and hands the listener to withLowerChild wrapped in a
 * ListenerChildLogBlock, which logs it.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.qpos.hardware.IQposService

internal class ListenerLogBlock(
    private val listener: IQposService.Listener
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.withLowerChild(ListenerChildLogBlock(listener))
    }
}
