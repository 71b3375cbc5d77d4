/*
 * Navigation target carrying a successful company payment result together with the login data that
 * goes with it.
 */
package app.payment4

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import com.model.ixvaza.mitaVan.model.CompanySuccessPayment
import com.model.ixvaza.model.MaterialLoginData

data class CompanySuccessPaymentNavigationDirection(
    val companySuccessPayment: CompanySuccessPayment,
    val loginData: MaterialLoginData
) : NavigationDirection()
