package app.cards.state

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigationDirection2
import walletpay.ServiceSelection

/**
 * Not a data class, so two instances with the same service are never equal.
 */
class ToCarrierDirection(val service: ServiceSelection): NavigationDirection2()
