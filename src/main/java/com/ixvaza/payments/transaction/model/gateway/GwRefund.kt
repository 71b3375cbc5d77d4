/*
 * Groups the fields of a refund record; all are required except externalData.
 */
package com.ixvaza.payments.transaction.model.gateway

import org.joda.time.DateTime

data class GwRefund (
    val applicationKey: String,
    val billingInfo: GwBillingInfo,
    val context: GwContext,
    val date: DateTime,
    val merchant: GwMerchant,
    val parentRefNumber: String,
    val paymentMethod: GwPaymentMethod,
    val refNumber: String,
    val terminalId: String,
    val timeZone: String,
    val externalData: String? )
