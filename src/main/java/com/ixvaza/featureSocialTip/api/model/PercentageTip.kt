/*
 * Holds a tip percentage together with its matching amount.
 */
package com.ixvaza.featureSocialTip.api.model

data class PercentageTip(
    val percentage: Int,
    val amount: Double
)
