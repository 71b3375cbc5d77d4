/*
 * Starts a recharge navigation graph inside a floating activity, passing the company and login
 * data taken from the launching intent as the graph's start arguments. Back presses go first to
 * the nav host fragment if it is a BackPressListener, then to a listening child fragment. Failing
 * both, they pop the navigation back stack, and the activity finishes once nothing is left to pop.
 * Up navigation reuses this same back path.
 */
package mitaVan.view

import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.navigation.RechargeFlowStartingFragmentArgs
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.model.ixvaza.mitaVan.model.Company
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import navigation.BackPressListener

class RechargeFlowActivity : MaterialFloatingActivity() {

    override fun createFragment(): Fragment {
        // Both extras must be present and of these types, or the `!!` or the cast throws while the
        // fragment is being created.
        val company = intent.extras!!.getSerializable(KEY_COMPANY) as Company
        val data = intent.extras!!.getSerializable(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        val args = RechargeFlowStartingFragmentArgs.Builder(company, data).build()

        return NavHostFragment.create(R.navigation.recharge_service_navigation_graph, args.toBundle())
    }

    override fun configureToolbar(actionBar: ActionBar?) {
        // The default action bar is kept as is.
    }

    override fun onBackPressed() {
        // The nav host is found by the tag from getFragmentTag, so that tag and this lookup must
        // stay in sync.
        val navGraphFragment = supportFragmentManager.findFragmentByTag(getFragmentTag())

        if (navGraphFragment is BackPressListener) {
            navGraphFragment.onBackPressed()
        } else {
            // Only the first child fragment that implements BackPressListener receives the event.
            val childFragmentsBackPressListener = navGraphFragment?.childFragmentManager?.fragments
                ?.find { it is BackPressListener } as? BackPressListener

            if (childFragmentsBackPressListener != null) {
                childFragmentsBackPressListener.onBackPressed()
            } else if (!findNavController(R.id.fragmentContainer).popBackStack()) {
                finish()
            }
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        // Returning true marks Up as handled, whatever the back path did.
        return true
    }

    override fun getFragmentTag(): String = "RechargeFlowFragmentTag"

    override fun isFullscreen(): Boolean = false

    override fun isToolbarVisible(): Boolean = false

    private companion object {
        private const val KEY_COMPANY = "KEY_COMPANY"
    }
}
