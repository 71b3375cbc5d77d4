/*
 * Chip state shown by TipAdapter; isSelected is mutable and is rewritten on each selection.
 */
package com.ixvaza.featureSocialTip.presentation.main.model

import app.config.TipFormat

data class ChipTipModel(
    val tipFormat: TipFormat,
    val percentage: Int = 0,
    val amount: Double = 0.0,
    var isSelected: Boolean = false
)
