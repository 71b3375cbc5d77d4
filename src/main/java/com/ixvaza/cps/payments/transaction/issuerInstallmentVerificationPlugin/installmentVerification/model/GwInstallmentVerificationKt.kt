/*
 * Builds an installment verification request from a gateway sale by copying its fields one to one.
 */
@file:JvmName("GwInstallmentVerificationKt")

package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

import com.ixvaza.payments.transaction.model.gateway.GwSale

/**
 * Only date is converted, through toString; externalData passes through even when it is null.
 */
fun GwSale.toGwValidation() = GwInstallmentVerification(
    applicationKey = applicationKey,
    billingInfo = billingInfo,
    context = context,
    date = date.toString(),
    merchant = merchant,
    paymentMethod = paymentMethod,
    refNumber = refNumber,
    terminalId = terminalId,
    timeZone = timeZone,
    externalData = externalData
)
