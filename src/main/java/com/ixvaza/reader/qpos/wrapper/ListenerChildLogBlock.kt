/*
 * Logs the listener as one line whose text is built by a string template, so it comes from the
 * listener's toString.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.qpos.hardware.IQposService

internal class ListenerChildLogBlock(
    private val listener: IQposService.Listener
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Listener: $listener")
    }
}
