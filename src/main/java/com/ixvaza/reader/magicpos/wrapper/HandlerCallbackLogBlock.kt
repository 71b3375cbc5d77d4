/*
 * Reads the handler and the callback from the given MagicPosServiceAdapter when invoked, not when
 * constructed, and logs each one as a labeled line.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement

internal class HandlerCallbackLogBlock(private val adapter: MagicPosServiceAdapter) : (LogElement) -> Unit {

    override fun invoke(logElement: LogElement) {
        logElement.log("Handler:", adapter.handler)
        logElement.log("Callback:", adapter.callback)
    }
}
