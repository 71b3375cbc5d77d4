/*
 * Navigation payload carrying the name, cbu and alias of an account to share.
 */
package com.ixvaza.featureCashIn.presentation.cashInTransfer.model

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToShareSubsidiaryAccountInfoNavigation(
    val name: String,
    val cbu: String,
    val alias: String
): NavigationDirection()
