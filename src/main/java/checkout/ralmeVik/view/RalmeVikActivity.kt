/*
 * Hosts a QR payment navigation graph inside a floating activity and routes back presses to the
 * screens it contains. createFragment reads the login data, cart, facturator and config from the
 * intent extras. It hands them as start arguments to a NavHostFragment, which is registered under
 * the tag that getFragmentTag returns. Back and up presses look up that fragment to find a
 * BackPressListener. The activity's own toolbar stays hidden, so the screens inside supply their
 * own.
 */
package checkout.ralmeVik.view

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.ixvaza.mpossdk.QrNavigationDirections
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.model.ixvaza.checkout.facturators.Facturator
import com.model.ixvaza.model.IxvazaConstants
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.MaterialSaleCart
import com.model.ixvaza.model.RalmeVikConfig
import navigation.BackPressListener

class RalmeVikActivity : MaterialFloatingActivity() {

    override fun createFragment(): Fragment {
        // The login data and the config under ralmeVikConfigExtra must be present, because their
        // non-null casts throw otherwise. The sale cart and facturator may be absent and are
        // passed on as null.
        val loginData: MaterialLoginData = intent.getSerializableExtra(IxvazaConstants.KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        val saleCart: MaterialSaleCart? = intent.getSerializableExtra(IxvazaConstants.SALE_CART_KEY) as MaterialSaleCart?
        val facturator: Facturator? = intent.getSerializableExtra(IxvazaConstants.KEY_FACTURATOR) as Facturator?
        val ralmeVikConfig: RalmeVikConfig = intent.getSerializableExtra(ralmeVikConfigExtra) as RalmeVikConfig

        val action = QrNavigationDirections.actionActivityToStartingFragment(loginData, saleCart, facturator, ralmeVikConfig)
        // action.arguments becomes the start destination's arguments, which the graph's fragments
        // read through navArgs.
        return NavHostFragment.create(R.navigation.qr_navigation_graph, action.arguments)
    }

    override fun getFragmentTag(): String = "QrPaymentWalletFragment"

    override fun onBackPressed() {
        // The hosted fragment is found by the tag that getFragmentTag returns.
        val current = supportFragmentManager.findFragmentByTag(getFragmentTag())
        // The super implementation is never called, so the default back behaviour never runs from
        // here. If no listener is found, the press is simply ignored.
        if (current is BackPressListener)
            current.onBackPressed()
        else {
            // Delegate to the first child fragment that handles back presses
            val listener = (current?.childFragmentManager?.fragments ?: listOf())
                .firstOrNull { it is BackPressListener } as? BackPressListener ?: return

            listener.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is treated exactly like a hardware back press, and the super result is
        // still returned.
        when (item.itemId) { android.R.id.home -> onBackPressed() }
        return super.onOptionsItemSelected(item)
    }

    override fun configureToolbar(actionBar: ActionBar?) {}

    override fun isToolbarVisible(): Boolean = false

    override fun isFullscreen(): Boolean = false

    companion object {
        @JvmField
        var ralmeVikConfigExtra = "checkout.ralmeVik.view.RalmeVikActivity.QR_WALLET_CONFIG_EXTRA"
    }

}
