/*
 * Navigation target for annulment, carrying login data and the loaded history result it applies
 * to.
 */
package app.sale

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToAnnulmentNavigationDirection(
    val loginData: MaterialLoginData,
    val transactionTypeSummary: SaleResult.OperationResult.HistoryLoaded
) : NavigationDirection()
