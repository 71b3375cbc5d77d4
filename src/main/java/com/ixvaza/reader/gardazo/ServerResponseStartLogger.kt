/*
 * Starts the server-response chain: passes a ServerResponseChildLogger to withChild, which passes
 * ServerResponseLogger to withLowerChild, where the response is finally written.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class ServerResponseStartLogger(private val response: ServerTlvResponse) :
    (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logServerResponseStart(logElement)

    fun logServerResponseStart(logElement: LogElement) {
        logElement.withChild(ServerResponseChildLogger(response))
    }
}
