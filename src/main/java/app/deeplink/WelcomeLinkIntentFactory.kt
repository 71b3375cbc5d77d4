/*
 * Decides where a welcome link leads. If a welcome view exists, it returns the welcome feature's
 * own intent; otherwise it returns a login-activity builder with the UTM bundle attached.
 */
package app.deeplink

import android.os.Bundle
import app.result.IntentBuilder
import app.welrodex.WelcomeCommandHandler
import authentication.view.MaterialAbstractLoginActivity
import com.ixvaza.featureWelcomePublic.FeatureWelcomeNavigation
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class WelcomeLinkIntentFactory(private val welcomeNavigation: FeatureWelcomeNavigation, private val hasWelcomeView: Boolean) :
    WelcomeCommandHandler {

    override fun handleCommand(command: String, utmBundle: Bundle): IntentBuilder {
        // hasWelcomeView is fixed at construction, so one instance always takes the same branch.
        return if (hasWelcomeView) {
            welcomeNavigation.getWelcomeIntent(utmBundle, isFromDynamicLink = true)
        } else {
            ActivityIntentBuilder().apply {
                setClass(MaterialAbstractLoginActivity::class.java)
                // This stores a Boolean flag in the caller's bundle, not the command text.
                utmBundle.putBoolean("FROM_DYNAMIC_LINK", true)
                setData(utmBundle)
            }
        }
    }
}
