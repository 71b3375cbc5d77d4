/*
 * Tap-on-phone navigation target for annulment, carrying login data and the loaded history result.
 */
package app.sale

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToTapOnPhoneForAnnulmentNavigationDirection(
    val loginData: MaterialLoginData,
    val transactionTypeSummary: SaleResult.OperationResult.HistoryLoaded
) : NavigationDirection()
