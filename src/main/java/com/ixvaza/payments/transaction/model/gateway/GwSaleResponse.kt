/*
 * Sale result: a required authorization code plus optional tlvs text.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwSaleResponse(
    val authorizationCode: String,
    val tlvs: String?
)
