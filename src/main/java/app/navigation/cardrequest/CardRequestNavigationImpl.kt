package app.navigation.cardrequest

import app.result.IntentBuilder
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import main.view.home.account.cards.newCardRequest.NewCardRequestActivity

class CardRequestNavigationImpl : PrepaidCardNavigation {

    /**
     * The success intent passes hasRequestedNewCard = true; the new-request intent leaves it
     * unset.
     */
    override fun getCardRequestedSuccessIntent(): IntentBuilder =
        NewCardRequestActivity.createIntent(hasRequestedNewCard = true)

    // Relies on the default argument of createIntent
    override fun getNewCarRequestIntent(): IntentBuilder =
        NewCardRequestActivity.createIntent()

}
