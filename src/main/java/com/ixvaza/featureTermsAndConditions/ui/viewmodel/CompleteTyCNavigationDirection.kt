/*
 * Navigation direction posted when the terms step ends, with outcome and logout flag.
 */
package com.ixvaza.featureTermsAndConditions.ui.viewmodel

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class CompleteTyCNavigationDirection(val success: Boolean, val shouldLogout: Boolean):
    NavigationDirection()
