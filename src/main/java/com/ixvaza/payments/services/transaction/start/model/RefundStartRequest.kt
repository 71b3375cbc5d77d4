/*
 * Refund request by payment reference, where amount may be null and carry no value.
 */
package com.ixvaza.payments.services.transaction.start.model

data class RefundStartRequest(
    val paymentRefNumber: String,
    val amount: Double?,
)
