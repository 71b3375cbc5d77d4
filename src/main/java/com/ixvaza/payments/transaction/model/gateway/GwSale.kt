/*
 * Immutable sale record that groups billing, merchant, payment method, context, time and
 * identifiers.
 */
package com.ixvaza.payments.transaction.model.gateway

import org.joda.time.DateTime

/**
 * Only externalData is nullable, so every other field must be supplied.
 */
data class GwSale(
    val applicationKey: String,
    val billingInfo: GwBillingInfo,
    val context: GwContext,
    val date: DateTime,
    val merchant: GwMerchant,
    val paymentMethod: GwPaymentMethod,
    val refNumber: String,
    val terminalId: String,
    val timeZone: String,
    val externalData : String?
)
