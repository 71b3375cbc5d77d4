package menu

import com.model.ixvaza.model.MaterialLoginData
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection

/**
 * Direction to the history section; carries the login data the history screen opens with.
 */
data class ProcessCallback(
    val loginData: MaterialLoginData
): NavigationDirection()
