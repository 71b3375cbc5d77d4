/*
 * Navigation target for the recharge flow, carrying a Company and MaterialLoginData as data-class
 * values.
 */
package recharge

import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class RechargeFlowNavigationDirection(
    val company: Company,
    val materialLoginData: MaterialLoginData
) : NavigationDirection()
