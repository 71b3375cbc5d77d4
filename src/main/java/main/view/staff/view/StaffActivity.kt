/*
 * Supplies the staff list fragment to the base single-fragment activity, which requests it through
 * createFragment.
 */
package main.view.staff.view

import androidx.fragment.app.Fragment
import app.staff.list.StaffListFragment
import com.model.ixvaza.model.MaterialLoginData
import app.login2.BaseSingleFragmentActivity

class StaffActivity : BaseSingleFragmentActivity() {

    override fun createFragment(loginData: MaterialLoginData): Fragment {
        return StaffListFragment.createFragment()
    }
}
