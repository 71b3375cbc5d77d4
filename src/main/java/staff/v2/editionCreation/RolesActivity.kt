/*
 * A floating activity that shows RolesFragment for the role id in the intent and refuses to start
 * without one. The toolbar is always visible and the activity is fullscreen. The toolbar gets a
 * cancel icon and the role title, and the inverted toolbar's navigation icon is tinted white.
 */
package staff.v2.editionCreation

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.model.ixvaza.model.IxvazaConstants as AppConstants
import androidx.core.content.res.ResourcesCompat
import staff.ui.RolesFragment

class RolesActivity : MaterialFloatingActivity() {
    override fun createFragment(): Fragment {
        // hasExtra turns a missing key into an IllegalStateException. If the key holds a value
        // that is not an Int, getIntExtra returns the default 0 instead.
        val roleId = if(intent.hasExtra(AppConstants.KEY_ROLE_ID)){
            intent.getIntExtra(AppConstants.KEY_ROLE_ID, 0)
        }else{
            throw IllegalStateException("Role id not received")
        }
        return RolesFragment.createFragment(roleId)
    }

    override fun configureToolbar(actionBar: ActionBar?) {
        val icon = ResourcesCompat.getDrawable(
            resources,
            R.drawable.z_content_cancelar,
            null
        )
        actionBar?.let { bar ->
            bar.setDisplayHomeAsUpEnabled(
                true
            )
            bar.setDisplayShowHomeEnabled(
                true
            )
            bar.setHomeAsUpIndicator(
                icon
            )
            bar.setTitle(getString(R.string.role))
        }
        // Only the inverted toolbar is tinted. If it is not in the view tree or has no navigation
        // icon, nothing happens.
        findViewById<Toolbar>(R.id.toolbar_inverted)?.navigationIcon?.let {
            it.colorFilter = PorterDuffColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    R.color.z_white,
                    null
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    override fun isToolbarVisible(): Boolean  =true

    override fun getFragmentTag(): String = "RolesFragment"
    override fun isFullscreen(): Boolean = true

}
