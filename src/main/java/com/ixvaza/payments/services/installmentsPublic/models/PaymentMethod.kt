/*
 * Serializable payment method carrying display data, merchant and terminal ids and its Installment
 * options; securityCodeLength may be null.
 */
package com.ixvaza.payments.services.installmentsPublic.models

import java.io.Serializable

data class PaymentMethod(
    val name: String,
    val brand: String,
    val usedCardIsCreditCard: Boolean,
    val securityCodeLength: Int?,
    val imageUrl: String,
    val merchantId: String,
    val terminalId: String,
    val installments: List<Installment>
) : Serializable
