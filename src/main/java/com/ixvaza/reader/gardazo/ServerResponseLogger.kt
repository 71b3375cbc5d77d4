/*
 * Writes the response as one message, "Data: " plus its string form, through plain log, instead of
 * passing the object as a separate argument.
 */
package com.ixvaza.reader.gardazo

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class ServerResponseLogger(private val response: ServerTlvResponse) : (LogElement) -> Unit {
    override fun invoke(logElement: LogElement) = logServerResponse(logElement)

    fun logServerResponse(logElement: LogElement) {
        logElement.log("Data: $response")
    }
}
