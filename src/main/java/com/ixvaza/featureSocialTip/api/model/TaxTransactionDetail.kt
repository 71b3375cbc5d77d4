/*
 * Holds one named tax entry with its percentage and amount.
 */
package com.ixvaza.featureSocialTip.api.model

data class TaxTransactionDetail (
    val name: String,
    val percentage: Int,
    val amount: Double
)
