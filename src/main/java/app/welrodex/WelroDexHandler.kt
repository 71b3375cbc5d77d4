/*
 * Picks a link handler once, at construction, from the command, and runs it on the UTM bundle
 * through execute.
 */
package app.welrodex

import android.os.Bundle
import app.deeplink.CommonLinkIntentFactory
import app.deeplink.WelcomeLinkIntentFactory
import app.result.IntentBuilder
import com.ixvaza.featureWelcomePublic.FeatureWelcomeNavigation

class WelroDexHandler(
    private val command: String,
    private val utmBundle: Bundle,
    welcomeNavigation: FeatureWelcomeNavigation,
    hasWelcomeView: Boolean,
) {

    /**
     * Only the exact command "register" uses WelcomeLinkIntentFactory; any other string goes to
     * CommonLinkIntentFactory.
     */
    private val handler: WelcomeCommandHandler =
        if (command == "register") {
            WelcomeLinkIntentFactory(welcomeNavigation, hasWelcomeView)
        } else {
            CommonLinkIntentFactory()
        }

    fun execute(): IntentBuilder = handler.handleCommand(command, utmBundle)

    fun isNotRegisterFlow(): Boolean = handler !is WelcomeLinkIntentFactory
}
