/*
 * Navigation direction to the professional account screen that carries the user session.
 */
package com.ixvaza.features.sale.model.navigationDirections

import com.model.ixvaza.model.UserSession
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

data class ToProfessionalAccountNavigationDirection(
    val user: UserSession
) : NavigationDirection()
