/*
 * Logging callback that passes a TlvResponseLogger for the nullable server TLV response to
 * withLowerChild; a null response is handed on unchanged.
 */
package com.ixvaza.reader.urovo.hardware

import com.ixvaza.cps.logger.context.LogElement
import com.ixvaza.cps.model.model.transaction.online.ServerTlvResponse

internal class TlvResponseLogScope(private val response: ServerTlvResponse?) : (LogElement) -> Unit {

    override fun invoke(scope: LogElement): Unit = with(scope) {
        withLowerChild(TlvResponseLogger(response))
    }

}
