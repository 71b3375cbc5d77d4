package main.view.home.account.tellaTiaSelection.view

import android.os.Bundle
import cashout.MovementsFragment
import com.ixvaza.viewutils.activity.SingleFragmentActivity

class TellaTiaSelectionActivity: SingleFragmentActivity() {

    override fun getFragment(): MovementsFragment {
        return MovementsFragment.newInstance()
    }

    companion object {
        /**
         * The fragment is created without arguments, so an empty Bundle is all callers need to
         * pass.
         */
        fun createArguments(): Bundle {
            return Bundle()
        }
    }


}
