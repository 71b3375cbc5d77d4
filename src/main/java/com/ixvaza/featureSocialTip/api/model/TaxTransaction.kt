/*
 * Holds tax details with their total and two display/payment flags.
 */
package com.ixvaza.featureSocialTip.api.model

data class TaxTransaction(
    val taxes: List<TaxTransactionDetail>,
    val totalTaxAmount: Double,
    val displayDetail: Boolean,
    val includeOnPayment: Boolean
)
