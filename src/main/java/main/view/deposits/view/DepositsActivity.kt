/*
 * Single-fragment screen that hosts the deposits fragment, built from the login data supplied by
 * the base activity.
 */
package main.view.deposits.view

import androidx.fragment.app.Fragment
import app.login2.BaseSingleFragmentActivity
import app.deposits.DepositsFragment
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.model.MaterialLoginData

class DepositsActivity : BaseSingleFragmentActivity() {

    override fun createFragment(loginData: MaterialLoginData): Fragment {
        return DepositsFragment.newInstance(loginData)
    }

    /**
     * Normal back handling runs first, then the backward transition is applied to this activity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        TransitionHelper.backwardTransition(this)
    }
}
