/*
 * Supplies the home-screen intent as an ActivityIntentBuilder aimed at HomeActivity, carrying the
 * caller's bundle as data.
 */
package navigation2

import android.os.Bundle

import app.result.IntentBuilder

import com.ixvaza.feature.activityNavigation.navigation.HomeActivityNavigation
import com.utils.ixvaza.architecture.ActivityIntentBuilder

import main.view.home.HomeActivity

class HomeActivityNavigator: HomeActivityNavigation {
    override fun getHomeIntent(bundle: Bundle?): IntentBuilder {
        return with(ActivityIntentBuilder()) {
            setClass(HomeActivity::class.java)
            // A null bundle leaves the builder without data instead of failing.
            bundle?.let { setData(it) }
            this
        }
    }
}
