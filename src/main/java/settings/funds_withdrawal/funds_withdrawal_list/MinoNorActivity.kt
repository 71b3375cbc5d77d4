/*
 * Shows the funds withdrawal screen in a fullscreen floating activity with no toolbar, and hands
 * the login data from the launch intent to its single fragment. Back navigation from the system
 * button and from the home item is passed to that fragment's back-press listener. The fragment is
 * found by the same tag that the activity reports for it.
 */
package settings.funds_withdrawal.funds_withdrawal_list

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.model.ixvaza.model.MaterialLoginData
import com.model.ixvaza.model.IxvazaConstants.Companion.KEY_MATERIAL_LOGIN_DATA
import minonor.MinoNorFragment
import navigation.BackPressListener as BackPressedListener

class MinoNorActivity : MaterialFloatingActivity() {
    override fun createFragment(): Fragment {
        // The login data is required, so a launch without it fails at once instead of building the
        // fragment with nothing.
        if (!intent.hasExtra(KEY_MATERIAL_LOGIN_DATA))
            throw IllegalArgumentException("Datos de settings no recibidos")
        val settingsData =
            intent.getSerializableExtra(KEY_MATERIAL_LOGIN_DATA) as MaterialLoginData
        return MinoNorFragment.newInstance(settingsData)
    }

    override fun getFragmentTag(): String =
        MinoNorFragment.getTag()

    override fun configureToolbar(actionBar: ActionBar?) {
        actionBar?.apply {
            setTitle(getString(R.string.retiro_de_fondos))
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
    }

    /**
     * Super is not called, so the activity closes only if the fragment's listener chooses to close
     * it. The fragment under this tag must exist and must implement the listener.
     */
    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag(MinoNorFragment.getTag()) as BackPressedListener)
            .onBackPressed()
    }

    override fun isFullscreen(): Boolean {
        return true
    }

    override fun isToolbarVisible(): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            else -> {}
        }
        return true
    }
}
