/*
 * Wraps the given service listener in InitListenerLog and runs it in a lower child, adding no line
 * of its own.
 */
package com.ixvaza.reader.magicpos.wrapper

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.reader.magicpos.hardware.IMagicPosService

internal class ListenerLogBlock(private val listener: IMagicPosService.Listener): (LogElement) -> Unit {

    override fun invoke(log: LogElement) {
        log.withLowerChild(block = InitListenerLog(listener))
    }
}
