/*
 * Opens a child under the start element and passes the message and TLV to ServerMessageLogger to
 * write.
 */
package app.diagnostics

import app.payment.tlv.TlvResponse
import com.ixvaza.logger.context.LogElement

internal class ServerMessageStartLogger(
    private val message: String,
    private val tlv: TlvResponse,
) : (LogElement) -> Unit {
    override fun invoke(start: LogElement) {
        start.withChild(ServerMessageLogger(message, tlv))
    }
}
