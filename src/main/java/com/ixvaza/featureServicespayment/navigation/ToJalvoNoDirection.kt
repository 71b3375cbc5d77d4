/*
 * Navigation direction carrying one integer movement id, compared by that id.
 */
package com.ixvaza.featureServicespayment.navigation

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToJalvoNoDirection(val movementId: Int) : NavigationDirection()
