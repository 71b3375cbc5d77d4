package wallet

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigationDirection2
import walletpay.ServiceCategory2

/**
 * Being a data class, directions with equal serviceType are equal.
 */
data class PayServiceNavigationDirection(val serviceType: ServiceCategory2) : NavigationDirection2()
