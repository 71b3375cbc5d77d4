/*
 * Single-fragment screen that builds the clients fragment from the login data the base activity
 * hands it.
 */
package main.view.clients.view

import androidx.fragment.app.Fragment
import app.login2.BaseSingleFragmentActivity
import app.clients.MaterialClientsFragment
import com.model.ixvaza.model.MaterialLoginData

class ClientsActivity : BaseSingleFragmentActivity() {

    override fun createFragment(loginData: MaterialLoginData): Fragment {
        return MaterialClientsFragment.newInstance(loginData)
    }
}
