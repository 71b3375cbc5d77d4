/*
 * A navigation direction that carries the web address of the subsidiary locations page.
 */
package com.ixvaza.featureCashIn.presentation.cash.model

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToSubsidiaryLocationsURL(val url: String) : NavigationDirection()
