package com.ixvaza.platformservices.location

import android.location.Location

interface LocationProvider {

    /**
     * Returns a request whose result is observed, unlike the callback overload below.
     */
    fun getCurrentLocation(): LocationRequest

    fun getCurrentLocation(callback: (result: LocationResult) -> Unit)

    fun getLastKnownLocation(): LocationRequest

    fun getLastKnownOrCurrentLocation(): LocationRequest

    fun getLocation(onSuccess: (location: Location) -> Unit)

    fun requestLocationUpdates(config: LocationProviderConfiguration): LocationRequest
}
