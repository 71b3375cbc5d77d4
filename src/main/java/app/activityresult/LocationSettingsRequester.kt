/*
 * Opens the system location settings screen and calls onReturned when it comes back, whatever the
 * result code.
 */
package app.activityresult

import android.content.Intent
import android.provider.Settings

class LocationSettingsRequester(authority: ResultRouter, private val onReturned: () -> Unit) : ResultRequester(authority) {

    override fun onResultReceived(resultCode: Int, data: Intent?) {
        onReturned()
    }

    fun requestLocationSettings() {
        request(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
