/*
 * Maps an installment promotion to the verification model's promotion type.
 */
@file:JvmName("InstallmentPromotionKt")

package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

/**
 * The arguments are positional, description first and then id, so they must keep the target
 * constructor's order.
 */
fun InstallmentPromotion.toVerificationInstallmentPromotion() =
    com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.model.VerificationInstallmentPromotion(
        description,
        id
    )
