/*
 * Builds an intent for MaterialCommonActivity from a link command and attaches the UTM bundle to
 * it as data.
 */
package app.deeplink

import android.os.Bundle
import app.result.IntentBuilder
import app.welrodex.WelcomeCommandHandler
import com.utils.ixvaza.architecture.ActivityIntentBuilder
import main.MaterialCommonActivity

class CommonLinkIntentFactory : WelcomeCommandHandler {

    override fun handleCommand(command: String, utmBundle: Bundle): IntentBuilder {
        return ActivityIntentBuilder().apply {
            setClass(MaterialCommonActivity::class.java)
            // This writes into the caller's own bundle, so the command string stays in that bundle
            // afterwards.
            utmBundle.putString("FROM_DYNAMIC_LINK", command)
            setData(utmBundle)
        }
    }
}
