/*
 * Logging callback that writes the server TLV response as a "data :" line; a null response appears
 * as the text null.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class TlvResponseLogger(private val response: ServerTlvResponse?) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        log("data : $response")
    }

}
