/*
 * Navigation direction carrying a single mustGoToCarrierList flag.
 */
package transport.navigation

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToAddGarlaNorDirection(val mustGoToCarrierList: Boolean) : NavigationDirection()
