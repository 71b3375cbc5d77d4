/*
 * Hosts the onboarding fragment in a fullscreen floating activity with its toolbar hidden. The
 * base class asks it for the fragment and its tag, and callers open it only through the intent
 * that getIntent builds.
 */
package com.ixvaza.onboarding.appOnboarding.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.ixvaza.viewutils.extensions.setFullscreen
import com.ixvaza.viewutils.extensions.setStatusBarColor
import com.utils.ixvaza.architecture.ActivityIntentBuilder

internal open class AppOnboardingActivity : MaterialFloatingActivity() {

    override fun getFragmentTag(): String = FRAGMENT_TAG

    override fun createFragment(): Fragment = AppOnboardingFragment()

    override fun isToolbarVisible(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both are applied after super.onCreate; isFullscreen also reports true to the base class.
        setFullscreen()
        setStatusBarColor()
    }

    override fun configureToolbar(supportActionBar: ActionBar?) {
        // Empty implementation since the main toolbar is not visible
    }

    override fun isFullscreen(): Boolean = true

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button is handled as back, yet the event still goes on to super, whose result
        // is returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {

        const val FRAGMENT_TAG = "APP_ONBOARDING_FRAGMENT_TAG"

        /**
         * Builds an explicit intent for this class through ActivityIntentBuilder.
         */
        fun getIntent(context: Context): Intent {
            val activityIntentBuilder = ActivityIntentBuilder()
            activityIntentBuilder.setClass(AppOnboardingActivity::class.java)
            return activityIntentBuilder.build(context)
        }
    }
}
