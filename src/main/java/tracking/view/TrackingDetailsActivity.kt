/*
 * Hosts TrackingDetailsFragment in a floating activity with a visible, non-fullscreen toolbar.
 * toBundle writes the TrackingCode under a fixed extra key, and extractTrackingCode reads it back
 * under that same key, so the two strings must stay equal.
 */
package tracking.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import app.tracking.ui.TrackingDetailsFragment
import com.ixvaza.mpossdk.R
import com.ixvaza.viewutils.activity.MaterialFloatingActivity
import app.tracking.model.TrackingCode

class TrackingDetailsActivity : MaterialFloatingActivity() {

    companion object {

        /**
         * A missing extra throws IllegalArgumentException, so the activity cannot be started
         * without a tracking code.
         */
        private fun extractTrackingCode(intent: Intent) =
            if (intent.hasExtra("tracking.view.trackingDetailsFragment.KEY_TRACKING_CODE")) {
                intent.extras!!.getSerializable("tracking.view.trackingDetailsFragment.KEY_TRACKING_CODE") as TrackingCode
            } else {
                throw IllegalArgumentException("Tracking code no recibido")
            }

        fun toBundle(trackingCode: TrackingCode) = Bundle().apply {
            putSerializable("tracking.view.trackingDetailsFragment.KEY_TRACKING_CODE", trackingCode)
        }
    }


    override fun getFragmentTag(): String {
        return "TrackingDetailsFragment"
    }

    /**
     * Reads the code from the intent that started the activity each time the fragment is created.
     */
    override fun createFragment(): Fragment =
        TrackingDetailsFragment.newInstance(extractTrackingCode(this.intent))

    /**
     * Each call is null-safe, so with no action bar the toolbar setup does nothing.
     */
    override fun configureToolbar(actionBar: ActionBar?) {
        actionBar?.setTitle(getString(R.string.tracking_details_title))
        actionBar?.setHomeButtonEnabled(true)
        actionBar?.setDisplayHomeAsUpEnabled(true)

    }

    override fun isFullscreen(): Boolean = false

    override fun isToolbarVisible(): Boolean {
        return true
    }
}
