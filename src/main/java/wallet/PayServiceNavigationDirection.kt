/*
 * Navigation target for paying a service of the given category.
 */
package wallet

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import walletpay.ServiceCategory2

data class PayServiceNavigationDirection(val serviceType: ServiceCategory2) : NavigationDirection()
