/*
 * Immutable installment option pairing its amount with interest and receiving amount with
 * identifiers, a quantity and an optional payment plan code.
 */
package com.ixvaza.payments.services.installmentsImplementation.api.models

import com.ixvaza.payments.services.installmentsPublic.models.InstallmentTag
import com.ixvaza.payments.services.installmentsPublic.models.InstallmentType

/**
 * When omitted, the financial rate defaults to 0.0 and the tag to NONE.
 */
internal data class InstallmentDto(
    val type: InstallmentType,
    val name: String,
    val amountWithInterest: Double,
    val financialRate: Double = 0.0,
    val installmentId: Int,
    val quantity: Int,
    val gwInstallment: Int,
    val receivingAmount: Double,
    val paymentPlanCode: Int?,
    val tag: InstallmentTag = InstallmentTag.NONE
)
