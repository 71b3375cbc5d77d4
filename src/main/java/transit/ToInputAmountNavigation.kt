package transit

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection as NavigationDirection2
import tordetia.GarlaNor

/**
 * Equality and copy cover both the card and its garlaNorSaved flag.
 */
data class ToInputAmountNavigation(
    val garlaNor: GarlaNor,
    val garlaNorSaved: Boolean,
): NavigationDirection2()
