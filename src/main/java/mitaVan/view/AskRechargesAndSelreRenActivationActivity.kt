/*
 * Provides a floating activity, not fullscreen and without a toolbar, whose fragment is a
 * NavHostFragment that runs the recharges and services activation navigation graph under a fixed
 * tag.
 */
package mitaVan.view

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity

class AskRechargesAndSelreRenActivationActivity : MaterialFloatingActivity() {

    /**
     * Left empty on purpose, because isToolbarVisible returns false.
     */
    override fun configureToolbar(actionBar: ActionBar?) {}

    override fun isFullscreen() = false

    override fun getFragmentTag(): String =
        "AskRechargesAndSelreRenActivationFragmentTag"

    override fun createFragment(): Fragment =
        NavHostFragment.create(R.navigation.ask_recharges_and_services_activation_navigation_graph)

    override fun isToolbarVisible(): Boolean = false

    companion object
}
