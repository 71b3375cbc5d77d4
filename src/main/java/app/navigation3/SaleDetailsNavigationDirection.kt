/*
 * Navigation target for sale details that carries the sale id and the login data; being a data
 * class gives it value equality.
 */
package app.navigation3

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class SaleDetailsNavigationDirection(
    val id: String,
    val loginData: MaterialLoginData,
) :
    NavigationDirection()
