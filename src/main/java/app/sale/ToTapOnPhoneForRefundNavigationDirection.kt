/*
 * Tap-on-phone navigation target for a refund, carrying login data and the operation-with-amount
 * result.
 */
package app.sale

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToTapOnPhoneForRefundNavigationDirection(
    val loginData: MaterialLoginData,
    val transactionTypeSummary: SaleResult.OperationResult.OperationWithAmount
) : NavigationDirection()
