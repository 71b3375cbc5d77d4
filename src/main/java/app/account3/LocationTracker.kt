/*
 * Exposes the device location as LiveData of loading, success or failure states, asking the
 * provider once on construction and again on each requestLocation call.
 */
package app.account3

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.platformservices.location.LocationProvider
import talneza.*
import results.ApiFailure

class LocationTracker(private val mProvider: LocationProvider) {

    private val locationResource: MutableLiveData<OperationResult<ApiFailure, Location>> = MutableLiveData()

    fun getLocationLiveData(): LiveData<OperationResult<ApiFailure, Location>> = locationResource

    fun requestLocation() {
        locationResource.postLoading()
        mProvider.getLocation { location ->
            location?.run {
                locationResource.postSuccess(location)
            } ?: locationResource.postError(ApiFailure.IOFailure())
        }
    }

    init {
        requestLocation()
    }
}
