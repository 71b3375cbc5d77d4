/*
 * Both authorizationCode and tlvs are nullable, so callers must handle absent values.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwRefundResponse (
    val authorizationCode: String?,
    val tlvs: String?
)
