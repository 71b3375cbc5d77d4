/*
 * Navigation direction carrying MaterialLoginData; data-class equality compares that login data.
 */
package menu

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToSettingsNavigationDirection(
    val loginData: MaterialLoginData
): NavigationDirection()
