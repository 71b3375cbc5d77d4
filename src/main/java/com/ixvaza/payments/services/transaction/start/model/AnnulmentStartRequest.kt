/*
 * Holds only a payment reference number and, unlike most models here, is not Serializable.
 */
package com.ixvaza.payments.services.transaction.start.model

data class AnnulmentStartRequest(
    val paymentRefNumber: String,
)
