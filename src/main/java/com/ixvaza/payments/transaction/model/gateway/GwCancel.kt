/*
 * Request data for a gateway cancel, carrying both a refNumber and a parentRefNumber along with
 * merchant, context and terminal details.
 */
package com.ixvaza.payments.transaction.model.gateway

import org.joda.time.DateTime

data class GwCancel(
        val applicationKey: String,
        val billingInfo: GwBillingInfo?,
        val context: GwContext,
        val date: DateTime,
        val merchant: GwMerchant,
        val parentRefNumber: String,
        val paymentMethod: GwPaymentMethod?,
        val refNumber: String,
        val terminalId: String,
        val timeZone: String,
        val externalData: String?
)
