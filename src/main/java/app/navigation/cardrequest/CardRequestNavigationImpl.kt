package app.navigation.cardrequest

import app.result.IntentBuilder
import com.ixvaza.feature.prepaidCard.PrepaidCardNavigation
import main.view.home.account.cards.newCardRequest.NewCardRequestActivity

class CardRequestNavigationImpl : PrepaidCardNavigation {

    /**
     * After a card was requested the onboarding is skipped; the new-request intent shows it.
     */
    override val cardRequestedSuccessIntent: IntentBuilder
        get() = NewCardRequestActivity.createIntent(skipOnboarding = true)

    // Relies on the default argument of createIntent
    override val newCarRequestIntent: IntentBuilder
        get() = NewCardRequestActivity.createIntent()

}
