package app.cards.state

import app.navigation.NavigationDirection2
import walletpay.ServiceSelection

/**
 * Not a data class, so two instances with the same service are never equal.
 */
class ToCarrierDirection(val service: ServiceSelection): NavigationDirection2()
