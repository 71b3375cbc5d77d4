/*
 * Pairs the tip settings with tax data, which defaults to null.
 */
package com.ixvaza.featureSocialTip.api.model

data class TransactionSummary (
    val tip: TipTransaction,
    val tax: TaxTransaction? = null
)
