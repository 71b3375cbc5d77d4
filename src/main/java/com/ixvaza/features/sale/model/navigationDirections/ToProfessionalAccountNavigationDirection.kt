package com.ixvaza.features.sale.model.navigationDirections

import com.model.ixvaza.model.UserSession
import navigation.NavigationDirection

/**
 * Navigation argument holding the session; data-class equality compares only that session.
 */
data class ToProfessionalAccountNavigationDirection(
    val user: UserSession
) : NavigationDirection()
