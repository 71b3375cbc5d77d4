/*
 * Defines what the amount page can render: a tip amount with its percentage, an alert carrying an
 * excessive amount, or hiding that alert.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.amount

import com.model.ixvaza.model.MaterialMoney

sealed class TipAmountViewState {
    data class ShowTipAmountWithPercentage(val tipAmount: MaterialMoney, val percentageTip: Double) :
        TipAmountViewState()

    data class ShowExcessiveAmountAlert(val excessiveAmount: MaterialMoney) :
        TipAmountViewState()

    object HideExcessiveAmountAlert :
        TipAmountViewState()
}
