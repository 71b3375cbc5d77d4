/*
 * Models three percentage-screen outcomes: a percentage with its money amount, an over-limit alert
 * carrying the limit, and hiding that alert.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.percentage

import com.model.ixvaza.model.MaterialMoney

internal sealed class TipPercentageViewState {
    data class ShowTipPercentageWithAmountTip(val percentageTip: Int, val tipAmount: MaterialMoney) :
        TipPercentageViewState()

    data class ShowExcessivePercentageAlert(val percentage: Int) : TipPercentageViewState()
    object HideExcessivePercentageAlert : TipPercentageViewState()

}
