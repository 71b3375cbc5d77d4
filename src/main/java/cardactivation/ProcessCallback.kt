package cardactivation

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.ixvaza.mpossdk.R

/**
 * Navigation actions of the card activation screen (cards_graph).
 */
object ProcessCallback {

    /** To the PIN notice of the activated card; the argument is the graph's "CardId". */
    fun cardActivationToPinNotice(cardId: String): NavDirections = object : NavDirections {
        override fun getActionId(): Int = R.id.cardActivationToPinNotice

        override fun getArguments() = bundleOf("CardId" to cardId)
    }
}
