/*
 * Gateway reply to a cancel, in which both the authorization code and the TLV string may be null.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwCancelResponse(
        val authorizationCode: String?,
        val tlvs: String?
)
