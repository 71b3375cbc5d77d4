package app.recharge

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * Opens the load funds screen for the account kept under the given complementary code.
 */
data class RechargeCodeDirection(val complementaryCode: String) : NavigationDirection()
