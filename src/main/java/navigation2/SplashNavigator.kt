/*
 * Builds the splash-screen intent aimed at MaterialSplashActivity, following the same pattern as
 * the home navigator: the optional bundle becomes data only when non-null.
 */
package navigation2

import android.os.Bundle

import app.result.IntentBuilder

import authentication.view.MaterialSplashActivity

import com.ixvaza.feature.activityNavigation.navigation.ActivityNavigation
import com.utils.ixvaza.architecture.ActivityIntentBuilder

class SplashNavigator: ActivityNavigation {
    override fun getSplashIntent(bundle: Bundle?): IntentBuilder {
        return with(ActivityIntentBuilder()) {
            setClass(MaterialSplashActivity::class.java)
            bundle?.let { setData(it) }
            this
        }
    }
}
