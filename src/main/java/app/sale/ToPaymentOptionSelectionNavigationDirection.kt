/*
 * Navigation target for choosing a payment option, carrying login data, the sale summary and the
 * active wallet states offered as choices.
 */
package app.sale

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import wallet.state.WalletState

data class ToPaymentOptionSelectionNavigationDirection(
    val loginData: MaterialLoginData,
    val transactionTypeSummary: SaleResult.SaleSummary,
    val paymentOptions: List<WalletState.ActiveState>
) : NavigationDirection()
