package transit

import navigation.NavigationDirection2
import tordetia.GarlaNor

/**
 * Equality and copy cover both the card and its garlaNorSaved flag.
 */
data class ToInputAmountNavigation(
    val garlaNor: GarlaNor,
    val garlaNorSaved: Boolean,
): NavigationDirection2()
