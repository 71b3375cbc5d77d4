/*
 * A floating activity that opens StaffFragment to create a staff user or to edit one, depending on
 * whether the intent carries a staff user id. Fullscreen mode and the navigation icon color follow
 * the staff toolbarInverted flag from the lazily injected AppConfiguration. configureToolbar sets
 * a cancel icon and picks a create or save title. It then tints the navigation icon on both the
 * inverted toolbar and the regular one.
 */
package staff.v2.editionCreation

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.di.Injector
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.ixvaza.viewutils.toolbar.ToolbarColors
import com.model.ixvaza.config.AppConfiguration
import com.model.ixvaza.model.IxvazaConstants as AppConstants
import androidx.core.content.res.ResourcesCompat
import staff.ui.StaffFragment
import kotlin.Lazy

class EditCreateStaffActivity : MaterialFloatingActivity() {
    /**
     * The configuration is resolved only when value is first read, in tintNavigationIcon or
     * isFullscreen.
     */
    private val appConfiguration: Lazy<AppConfiguration> =
        Injector.injectLazy(AppConfiguration::class.java)

    /**
     * Does nothing if the toolbar or its icon is null. SRC_ATOP recolors only the icon's drawn
     * pixels with the content color chosen for the inverted or regular style.
     */
    override fun  tintNavigationIcon(toolbar: Toolbar?){
        toolbar?.navigationIcon?.let {
            it.colorFilter = PorterDuffColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    ToolbarColors.getToolbarContentColor(
                        invertedColor = appConfiguration.value
                            .toolbarConfigurations
                            .staff
                            .toolbarInverted
                    ),
                    null
                ),
                PorterDuff.Mode.SRC_ATOP
            )
        }
    }

    override fun createFragment(): Fragment {
        // A missing extra gives a null staffId. If the extra holds something that is not an Int,
        // the cast throws.
        val staffUserId = if(intent.hasExtra(AppConstants.KEY_STAFF_USER_ID)){
            intent.getSerializableExtra(AppConstants.KEY_STAFF_USER_ID) as Int
        }else{
            null
        }
        return StaffFragment.newInstance(staffId = staffUserId)
    }

    override fun getFragmentTag(): String = StaffFragment.fragmentTag()

    override fun isFullscreen(): Boolean  = appConfiguration.value.toolbarConfigurations.staff.toolbarInverted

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
            // A missing extra also reads as null here. Without an id the title is create_staff,
            // and with one it is save_staff, which matches the staffId choice in createFragment.
            if(intent.getSerializableExtra(AppConstants.KEY_STAFF_USER_ID) == null){
                bar.setTitle(R.string.create_staff)
            }else{
                bar.setTitle(R.string.save_staff)
            }
        }
        // findViewById returns null for a toolbar that is not in the view tree, and
        // tintNavigationIcon ignores null, so calling it for both toolbars is harmless.
        tintNavigationIcon(findViewById<Toolbar>(R.id.toolbar_inverted))
        tintNavigationIcon(findViewById<Toolbar>(R.id.toolbar))
    }

    override fun isToolbarVisible(): Boolean = true
}
