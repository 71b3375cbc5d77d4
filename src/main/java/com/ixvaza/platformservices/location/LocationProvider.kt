/*
 * Contract for obtaining device location. Some queries return a LocationRequest whose LiveData
 * delivers LocationResult values, while others report through a callback instead.
 */
package com.ixvaza.platformservices.location

import android.location.Location

interface LocationProvider {

    val currentLocation: LocationRequest

    fun getCurrentLocation(callback: (result: LocationResult) -> Unit)

    val lastKnownLocation: LocationRequest

    val lastKnownOrCurrentLocation: LocationRequest

    fun getLocation(onSuccess: (location: Location?) -> Unit)

    fun requestLocationUpdates(config: LocationProviderConfiguration): LocationRequest
}
