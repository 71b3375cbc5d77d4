package com.ixvaza.payments.services.transaction.start.model

import java.io.Serializable

/**
 * Serializable because TransactionInfo, which is Serializable, holds a PaymentMethod.
 */
data class PaymentMethod(
    val cardInfo: CardInfo,
    val paymentPlan: String,
) : Serializable
