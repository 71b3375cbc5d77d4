/*
 * Hosts the staff user detail screen. It sets up a toolbar with a tinted back arrow and the staff
 * title. If the intent carries a language code, it applies it. On a fresh start it adds the detail
 * fragment, built from the intent's staff user id and two-pane flag. Pressing back finishes the
 * activity and then runs the backward transition.
 */
package staff.v2.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.bitmap.BitmapUtils
import app.login.StaffDetailFragment as StaffUserDetailFragment
import com.ixvaza.mpossdk.R
import com.ixvaza.utils.LanguageHelper
import com.ixvaza.utils.TransitionHelper
import com.model.ixvaza.model.IxvazaConstants as AppConstants
import androidx.core.content.res.ResourcesCompat

class StaffDetailActivity : AppCompatActivity() {

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        // The back arrow is loaded here and given the toolbar icon color before it becomes the up
        // indicator.
        val icon = ResourcesCompat.getDrawable(
            resources,
            R.drawable.ic_arrow_back,
            null
        )
        BitmapUtils.tintDrawable(
            drawable = icon,
            color = ResourcesCompat.getColor(
                resources,
                R.color.toolbar_icons_color,
                null
            ),
        )
        supportActionBar?.setHomeAsUpIndicator(
            icon
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(
            true
        )
        supportActionBar?.setDisplayShowHomeEnabled(
            true
        )
        supportActionBar?.setTitle(getString(R.string.menu_staff))
    }

    private fun closeWithTransition() {
        finish()
        TransitionHelper.backwardTransition(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        closeWithTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.toolbar_fragment_container_layout)
        setupToolbar()

        val fragment =
            supportFragmentManager.findFragmentByTag("MaterialStaffUserDetailFragment")

        // This runs only when the extra is present, and the same language code string is passed as
        // both the first and the third argument.
        if (intent.hasExtra(AppConstants.APP_LANGUAGE_CODE))
            LanguageHelper.changeLanguage(
                intent.getStringExtra(AppConstants.APP_LANGUAGE_CODE),
                applicationContext,
                intent.getStringExtra(AppConstants.APP_LANGUAGE_CODE)
            )

        // When the activity is recreated with saved state, the fragment manager restores the
        // fragment itself, so adding another one would duplicate it.
        if (savedInstanceState == null && fragment == null) {
            // The staff user id extra is cast to a non-null Int, so a missing extra or a value of
            // another type throws here. The two-pane flag defaults to false.
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainer, StaffUserDetailFragment.newInstance(
                        intent.getSerializableExtra(AppConstants.KEY_STAFF_USER_ID) as Int,
                        intent.getBooleanExtra(AppConstants.KEY_TWO_PANE, false)
                    ),
                    "MaterialClientDetailFragment"
                )
                .commit()
        }
    }
}
