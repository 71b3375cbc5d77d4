/*
 * Middle link between ServerResponseStartLogger, which passes it to withChild, and
 * ServerResponseLogger, which it passes to withLowerChild; it writes nothing of its own.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class ServerResponseChildLogger(private val response: ServerTlvResponse) :
    (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logServerResponseChild(logElement)

    fun logServerResponseChild(logElement: LogElement) {
        logElement.withLowerChild(ServerResponseLogger(response))
    }
}
