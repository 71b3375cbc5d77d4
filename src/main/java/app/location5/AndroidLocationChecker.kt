/*
 * Reports whether the GPS location provider is enabled. When it is not, it asks through a
 * LocationSettingsRequester bound to the given ResultRouter, then checks again and passes on that
 * second result.
 */
package app.location5

import android.content.Context
import android.location.LocationManager
import app.activityresult.LocationSettingsRequester
import app.activityresult.ResultRouter

class AndroidLocationChecker(private val appContext: Context) : LocationServicesChecker {

    override fun ensureLocationEnabled(resultAuthority: ResultRouter, callback: (Boolean) -> Unit) {
        isLocationEnabled { isLocationEnabled ->
            if (isLocationEnabled) {
                callback(true)
            } else {
                // When the requester calls back, the state is read afresh, so the callback gets
                // true only if the user actually enabled GPS.
                LocationSettingsRequester(resultAuthority) {
                    isLocationEnabled(callback)
                }.requestLocationSettings()
            }
        }
    }

    override fun isLocationEnabled(callback: (Boolean) -> Unit) {
        // Without a LocationManager the result is false; only the GPS provider is considered.
        val locationManager =
            appContext.applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        val isLocationEnabled: Boolean = locationManager?.let {
            it.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } ?: false
        callback(isLocationEnabled)
    }
}
