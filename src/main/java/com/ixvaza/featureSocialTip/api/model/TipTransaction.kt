/*
 * Holds the tip settings: the enable flag, preset percentages and the maximum limits.
 */
package com.ixvaza.featureSocialTip.api.model

data class TipTransaction(
    val enable: Boolean,
    val percentages: List<PercentageTip>,
    val maxPercentage: Int,
    val maxAmount: Double
)
