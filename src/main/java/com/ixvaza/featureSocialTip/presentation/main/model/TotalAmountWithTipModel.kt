/*
 * Totals for display: two preformatted strings plus the combined total kept as money.
 */
package com.ixvaza.featureSocialTip.presentation.main.model

import com.model.ixvaza.model.MaterialMoney

data class TotalAmountWithTipModel(
    val totalAmount: String,
    val tipAmount: String,
    val totalAmountWithTip: MaterialMoney
)
