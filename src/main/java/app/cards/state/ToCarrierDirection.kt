/*
 * Navigation direction that carries one ServiceSelection as its target service.
 */
package app.cards.state

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import walletpay.ServiceSelection

class ToCarrierDirection(val service: ServiceSelection): NavigationDirection()
