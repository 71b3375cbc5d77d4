/*
 * Logs two labelled lines, the adapter's mHandler and then its qposCallback, reading both each
 * time the block is invoked.
 */
package com.ixvaza.reader.qpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class HandlerCallbackLogBlock(
    private val adapter: QposServiceAdapter
) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) {
        logElement.log("Handler:", adapter.mHandler)
        logElement.log("Callback:", adapter.qposCallback)
    }
}
