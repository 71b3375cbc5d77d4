/*
 * Hosts the commissions screen as a floating, fullscreen activity. Its fragment is a navigation
 * host built from the commissions web view graph. Back presses and the toolbar's up arrow both end
 * in finish(), and callers reach the activity through the intent builder in the companion.
 */
package com.ixvaza.featureCommissionsWebview.presentation

import android.view.MenuItem
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.result.IntentBuilder
import com.ixvaza.featureCommissionsWebview.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import com.utils.ixvaza.architecture.ActivityIntentBuilder

open class CommissionsActivity : MaterialFloatingActivity() {

    override fun createFragment(): Fragment =
        NavHostFragment.create(R.navigation.commissions_webview_navigation)

    /**
     * finish() runs after the superclass's back handling, so a back press closes this screen.
     * CommissionsFragment also reaches this method when the view model emits a back event.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is routed through onBackPressed, but the returned value still comes from
        // the superclass.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The title and up arrow are set here even though isToolbarVisible returns false.
     */
    override fun configureToolbar(actionBar: ActionBar?) {
        actionBar?.let {
            it.setTitle(R.string.settings_comission_title)
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
        }
    }

    override fun isFullscreen(): Boolean =
        true

    override fun getFragmentTag(): String =
        FRAGMENT_TAG

    override fun isToolbarVisible(): Boolean = false

    companion object {

        const val FRAGMENT_TAG: String = "COMMISSIONS_FRAGMENT_WEBVIEW_TAG"

        /**
         * Used by ToCommissionsWebviewNavigation to launch this activity.
         */
        fun getIntentBuilder(): IntentBuilder {
            return ActivityIntentBuilder().apply {
                setClass(CommissionsActivity::class.java)
            }
        }
    }
}
