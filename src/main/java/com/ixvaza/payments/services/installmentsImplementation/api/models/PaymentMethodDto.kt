/*
 * Immutable description of a payment method, carrying card brand, merchant and terminal ids, and
 * its installment options.
 */
package com.ixvaza.payments.services.installmentsImplementation.api.models

import java.io.Serializable

internal data class PaymentMethodDto(
    val name: String,
    val brand: String,
    val usedCardIsCreditCard: Boolean,
    val securityCodeLength: Int?,
    val imageUrl: String,
    val merchantId: String,
    val terminalId: String,
    val installments: ArrayList<InstallmentDto>
) : Serializable
