package com.ixvaza.payments.services.transaction.start.model

/**
 * Unlike Address, Establishment and Merchant, this class is not Serializable.
 */
data class PaymentMethod(
    val cardInfo: CardInfo,
    val paymentPlan: String,
)
