/*
 * Unlike the refund response, the authorization code here is required and non-nullable.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwReversalResponse (
    val authorizationCode: String
)
