/*
 * Holds the net amount and taxes under one currency code; the optional GwAmount list defaults to
 * null, not to an empty list.
 */
package com.ixvaza.payments.transaction.model.gateway

import com.ixvaza.payments.transaction.model.Taxes

import java.math.BigDecimal

data class GwBillingInfo(
    val currencyCode: String,
    val net: BigDecimal,
    val taxes: Taxes,
    val ticketNumber: String?,
    val amounts: List<GwAmount>? = null
)
