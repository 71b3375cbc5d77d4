/*
 * Supplies the hooks of MaterialFloatingActivity for the card reprint address screen: a new
 * CardReprintAddressFragment as its content, a fixed fragment tag, and flags that turn off
 * fullscreen and the toolbar.
 */
package main.view.home.account.cards.details.view

import androidx.appcompat.app.ActionBar
import app.cardDetails.CardReprintAddressFragment
import com.ixvaza.viewutils.activity.MaterialFloatingActivity

class CardReprintChangeAddressActivity : MaterialFloatingActivity() {
    /**
     * Does nothing with the action bar, which fits the toolbar being reported as hidden below.
     */
    override fun configureToolbar(actionBar: ActionBar?) {

    }

    override fun getFragmentTag(): String {
        return "FRAGMENT_TAG"
    }

    override fun isFullscreen(): Boolean = false

    override fun isToolbarVisible(): Boolean {
        return false
    }

    /**
     * Create the fragment hosted by this activity
     *
     * @return Instance of the fragment
     *
     */
    override fun createFragment(): CardReprintAddressFragment {
        return CardReprintAddressFragment.newInstance()
    }

    companion object
}
