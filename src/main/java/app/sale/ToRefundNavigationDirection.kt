/*
 * Navigation target for a refund, carrying login data and the operation-with-amount result to
 * refund.
 */
package app.sale

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToRefundNavigationDirection(
    val loginData: MaterialLoginData,
    val transactionTypeSummary: SaleResult.OperationResult.OperationWithAmount
) : NavigationDirection()
