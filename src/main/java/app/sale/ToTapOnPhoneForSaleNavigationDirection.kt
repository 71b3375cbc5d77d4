/*
 * Tap-on-phone navigation target for a sale, carrying login data and the sale summary.
 */
package app.sale

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToTapOnPhoneForSaleNavigationDirection(
    val loginData: MaterialLoginData,
    val transactionTypeSummary: SaleResult.SaleSummary
): NavigationDirection()
