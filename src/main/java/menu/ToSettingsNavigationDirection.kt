package menu

import com.model.ixvaza.model.MaterialLoginData
import navigation.NavigationDirection2

/**
 * As a data class, two directions with equal login data compare equal.
 */
data class ToSettingsNavigationDirection(
    val loginData: MaterialLoginData
): NavigationDirection2()
