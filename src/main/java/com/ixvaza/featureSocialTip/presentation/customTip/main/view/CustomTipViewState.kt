/*
 * View events for enabling or disabling the confirm button and for leaving the screen with the
 * chosen tip amount.
 */
package com.ixvaza.featureSocialTip.presentation.customTip.main.view

import com.model.ixvaza.model.MaterialMoney

internal sealed class CustomTipViewState {
    object EnableConfirmButton : CustomTipViewState()
    object DisableConfirmButton : CustomTipViewState()
    data class NavigateToTip(val tipAmount: MaterialMoney) : CustomTipViewState()
}
