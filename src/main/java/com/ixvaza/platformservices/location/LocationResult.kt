/*
 * Models the outcome of a location lookup. Current and cached results always carry a Location,
 * while the unavailable and error cases carry null, and the error cases also wrap the exception.
 */
package com.ixvaza.platformservices.location

import android.location.Location

sealed class LocationResult(val location: Location?) {

    /**
     * Evaluated once at construction, so it is true only for CurrentLocation and CachedLocation.
     */
    val hasLocation = location != null

    class CurrentLocation(location: Location) : LocationResult(location)

    class CachedLocation(location: Location) : LocationResult(location)

    object LocationNotAvailable : LocationResult(null)

    sealed class Error(val exception: Exception) : LocationResult(null)

    class MissingPermissions(exception: Exception) : Error(exception)

    class UnknownError(exception: Exception) : Error(exception)
}
