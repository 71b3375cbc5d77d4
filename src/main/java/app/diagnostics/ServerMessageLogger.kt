/*
 * Logs a server message and its TLV response as two lines, with the TLV shown through its string
 * form.
 */
package app.diagnostics

import app.payment.tlv.TlvResponse
import com.ixvaza.logger.context.LogElement

internal class ServerMessageLogger(
    private val message: String,
    private val tlv: TlvResponse,
) : (LogElement) -> Unit {
    override fun invoke(withChild: LogElement) {
        withChild.log("serverMessage: $message")
        withChild.log("serverTlv: $tlv")
    }
}
