/*
 * Logs the server TLV response on one line, using the response's own string form.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class ServerTlvLogBlock(private val response: ServerTlvResponse) : Function1<LogElement, Unit> {

    override fun invoke(context: LogElement) {
        context.log("serverTlv : $response")
    }
}
