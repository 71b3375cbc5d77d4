/*
 * A floating activity that passes the subsidiary identifications from the intent to
 * StaffSubsidiariesFragment and throws if that extra is missing. The toolbar is always visible and
 * the activity is fullscreen. The toolbar gets a cancel icon and the subsidiaries title, and the
 * inverted toolbar's navigation icon is tinted white.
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
import com.model.ixvaza.model.IdentifiedName as SubsidiaryIdentification
import androidx.core.content.res.ResourcesCompat
import staff.ui.StaffSubsidiariesFragment

class StaffSubsidiariesActivity : MaterialFloatingActivity() {
    override fun createFragment(): Fragment {
        val subsidiaries = if(intent.hasExtra(AppConstants.KEY_SUBSIDIARIES)){
            // Type erasure means the cast checks only that the value is a List, so a wrong element
            // type fails later, where elements are read. A null value stored under the key fails
            // this non-null cast right away.
            intent.getSerializableExtra(AppConstants.KEY_SUBSIDIARIES) as List<SubsidiaryIdentification>
        }else{
            throw IllegalStateException("Subsidiary id not received")
        }
        return StaffSubsidiariesFragment.newInstance(subsidiaries)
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
            bar.setTitle(getString(R.string.subsidiaries))
        }
        // SRC_ATOP paints the white only over the icon's drawn pixels. A missing inverted toolbar
        // or a missing icon skips the tint.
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

    override fun getFragmentTag(): String = "StaffSubsidiariesFragment"
    override fun isFullscreen(): Boolean = true

}
