package cards

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixvaza.mpossdk.R

/**
 * Navigation actions of the card delivery status screen (cards_graph).
 */
object CardsDirections {

    /** Back to the cards list, leaving the delivery status screen. */
    fun toCards(): NavDirections = ActionOnlyNavDirections(R.id.toCards)
}
