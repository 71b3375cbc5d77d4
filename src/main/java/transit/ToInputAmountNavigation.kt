package transit

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import tordetia.GarlaNor

/**
 * Equality and copy cover both the card and its garlaNorSaved flag.
 */
data class ToInputAmountNavigation(
    val garlaNor: GarlaNor,
    val garlaNorSaved: Boolean,
): NavigationDirection()
