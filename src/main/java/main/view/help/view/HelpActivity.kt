/*
 * Hosts the help screen by giving the single-fragment base activity a HelpFragment built from the
 * login data.
 */
package main.view.help.view

import androidx.fragment.app.Fragment
import app.login2.BaseSingleFragmentActivity
import com.model.ixvaza.model.MaterialLoginData
import app.help.HelpFragment

class HelpActivity : BaseSingleFragmentActivity() {
    override fun createFragment(loginData: MaterialLoginData): Fragment {
        return HelpFragment.newInstance(loginData)
    }
}
