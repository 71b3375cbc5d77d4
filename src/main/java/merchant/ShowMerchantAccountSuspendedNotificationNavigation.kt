/*
 * Navigation direction carrying a single show flag for the suspended-account notification.
 */
package merchant

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ShowMerchantAccountSuspendedNotificationNavigation(val show: Boolean) : NavigationDirection()
