/*
 * Result of a payment, which always carries a non-null authorization code.
 */
package com.ixvaza.payments.transaction.model.transaction

data class PaymentResponseData(val authorizationCode: String)
