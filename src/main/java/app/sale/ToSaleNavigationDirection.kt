/*
 * Navigation target for a sale with its summary; paymentOption defaults to null, so callers
 * without an installment choice can omit it.
 */
package app.sale

import com.model.ixvaza.model.MaterialLoginData
import fees.Installment2
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToSaleNavigationDirection(
    val loginData: MaterialLoginData,
    val transactionTypeSummary: SaleResult.SaleSummary,
    val paymentOption: Installment2? = null
) : NavigationDirection()
