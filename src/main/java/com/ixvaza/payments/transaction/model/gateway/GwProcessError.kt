/*
 * Carries a required numeric status code plus optional code, message and link.
 */
package com.ixvaza.payments.transaction.model.gateway

data class GwProcessError(
    val statusCode: Int,
    val code: String? = null,
    val message: String? = null,
    val link: String? = null
)
