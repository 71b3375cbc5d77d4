/*
 * Holds the pre-tip transaction total and the tip limits, serializable so it can travel as a
 * navigation argument.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.model

import com.model.ixvaza.model.MaterialMoney

import java.io.Serializable

data class TipConfigurationModel(
    val amountTransactionWithoutTip: MaterialMoney,
    val maxTipAmount: Double,
    val maxTipPercentage: Int,
) : Serializable
