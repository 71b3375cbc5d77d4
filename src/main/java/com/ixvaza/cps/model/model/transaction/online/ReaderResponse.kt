/*
 * Holds a server TLV response together with an approval flag. Both factory methods build a
 * response that is not approved, with an empty server TLV and a fixed 8A string. These strings
 * match ServerTlvResponse's OfflineDeclined and UnableToGoOnline constants. toString shows only
 * the derived response type.
 */
package com.ixvaza.cps.model.model.transaction.online

class ReaderResponse(val serverTlvResponse: ServerTlvResponse, val isApproved: Boolean) {

    companion object {
        private fun fromTlv(tlv: String): ReaderResponse =
            ReaderResponse(serverTlvResponse = ServerTlvResponse("", tlv), isApproved = false)

        fun offlineDenied() = fromTlv(tlv = "8A025A31")
        fun unableToGoOnline() = fromTlv(tlv = "8A025A33")
    }

    override fun toString(): String = "${ReaderResponse::class.simpleName}(serverTlvResponse.responseType=${serverTlvResponse.getResponseType()})"
}
