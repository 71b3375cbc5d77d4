/*
 * Request data for an installment verification. It holds gateway billing, context, merchant and
 * payment method objects plus string identifiers, with date and time zone kept as separate
 * strings.
 */
package com.ixvaza.cps.payments.transaction.issuerInstallmentVerificationPlugin.installmentVerification.model

import com.ixvaza.payments.transaction.model.gateway.GwBillingInfo
import com.ixvaza.payments.transaction.model.gateway.GwContext
import com.ixvaza.payments.transaction.model.gateway.GwMerchant
import com.ixvaza.payments.transaction.model.gateway.GwPaymentMethod

/**
 * Only externalData may be null; every other field must be supplied.
 */
data class GwInstallmentVerification(
    val applicationKey: String,
    val billingInfo: GwBillingInfo,
    val context: GwContext,
    val date: String,
    val merchant: GwMerchant,
    val paymentMethod: GwPaymentMethod,
    val refNumber: String,
    val terminalId: String,
    val timeZone: String,
    val externalData: String?,
)
