/*
 * One tax row for TaxDetailAdapter, with its amount already formatted as text.
 */
package com.ixvaza.featureSocialTip.presentation.main.model

data class TaxDetailModel(
    val name: String,
    val amountWithCurrency: String
)
