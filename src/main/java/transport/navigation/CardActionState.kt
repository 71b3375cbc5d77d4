package transport.navigation

import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import tordetia.GarlaNor

/**
 * The card that a confirm, cancel or edit action on the transport cards list acts on.
 */
data class CardActionState(val garlaNor: GarlaNor) : NavigationDirection()
