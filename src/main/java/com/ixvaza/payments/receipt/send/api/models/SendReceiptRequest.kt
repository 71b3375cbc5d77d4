/*
 * Pairs the recipient email with the payment reference number for one receipt request.
 */
package com.ixvaza.payments.receipt.send.api.models

data class SendReceiptRequest(
    val email: String,
    val refNumber: String
)
