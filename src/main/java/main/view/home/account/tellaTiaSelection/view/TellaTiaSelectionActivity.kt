/*
 * Gives the single-fragment base activity a newly created TellaTiaFragment, and its launch
 * arguments are an empty bundle.
 */
package main.view.home.account.tellaTiaSelection.view

import android.os.Bundle
import tellatia.TellaTiaFragment
import com.ixvaza.viewutils.activity.SingleFragmentActivity

class TellaTiaSelectionActivity: SingleFragmentActivity() {

    override fun getFragment(): TellaTiaFragment {
        return TellaTiaFragment.create()
    }

    companion object {
        fun createArguments(): Bundle {
            return Bundle()
        }
    }


}
