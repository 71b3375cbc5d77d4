/*
 * Data-class navigation direction holding an optional ServiceSelection list, null unless one is
 * supplied.
 */
package app.cards.state

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import walletpay.ServiceSelection

data class ToCarrierListDirection(val listOfCarriers: List<ServiceSelection>? = null): NavigationDirection()
