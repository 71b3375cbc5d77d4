/*
 * Models the ways transaction processing can fail as a closed set of error kinds, each with an
 * optional message; only OnlineDenied also carries the TLV response and codes.
 */
package com.ixvaza.payments.transaction.model.gateway

sealed class ProcessError(
    val message: String?
) {
    class InvalidData(message: String?) : ProcessError(message)
    class OnlineDenied(
        val tlvResponse: String?,
        val code: String?,
        val processorCode: String?,
        message: String?
    ) : ProcessError(message)

    class UnableToGoOnline(message: String?) : ProcessError(message)

    class ServerError(message: String?) : ProcessError(message)
    class Unauthorized(message: String?) : ProcessError(message)
}
