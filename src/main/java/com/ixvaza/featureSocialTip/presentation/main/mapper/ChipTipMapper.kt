/*
 * Turns a PercentageTip into an unselected chip model by copying its percentage and amount. The
 * format comes from the app-wide tip configuration unless the caller passes one.
 */
package com.ixvaza.featureSocialTip.presentation.main.mapper

import app.config.TipFormat
import com.ixvaza.featureSocialTip.api.model.PercentageTip
import com.ixvaza.featureSocialTip.presentation.main.model.ChipTipModel
import com.model.ixvaza.config.AppConfiguration

internal class ChipTipMapper(
    private val appConfiguration: AppConfiguration
) {
    fun map(
        value: PercentageTip,
        tipFormat: TipFormat = appConfiguration.tipConfiguration.tipFormat
    ): ChipTipModel = ChipTipModel(
        tipFormat = tipFormat,
        percentage = value.percentage,
        amount = value.amount,
        isSelected = false
    )
}
