/*
 * Flattens a verification response into the verification model's installments type by reading
 * through its two levels of nesting.
 */
@file:JvmName("InstallmentVerificationResponseKt")

package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

/**
 * Amount, plan code, quantity and rate are copied unchanged. A null promotion stays null, and any
 * other promotion is converted.
 */
fun InstallmentVerificationResponse.toVerificationInstallment() =
    com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.model.VerificationInstallments(
    amount = installmentVerification.installments.amount,
    planCode = installmentVerification.installments.planCode,
    promotion = installmentVerification.installments.promotion?.toVerificationInstallmentPromotion(),
    quantity = installmentVerification.installments.quantity,
    rate = installmentVerification.installments.rate
)
