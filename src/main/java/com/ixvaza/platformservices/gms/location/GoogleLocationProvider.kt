/*
 * Implements the app's LocationProvider on top of the fused location client, turning its task
 * callbacks into LocationResult values. Two private workers, locateCurrent and locateLastKnown,
 * first check location permission and then map the task's success, failure and cancel outcomes
 * onto three callbacks. The public members pass those outcomes either to a plain callback or into
 * a fresh MutableLiveData wrapped in a LocationRequest. locateLastKnownOrCurrent chains the two,
 * starting a current-location request only when no cached fix exists, and getLocation reduces that
 * chain's outcome to a nullable Location. Each outcome is also written to the one shared log
 * context.
 */
package com.ixvaza.platformservices.gms.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.platformservices.location.LocationProvider
import com.ixvaza.platformservices.location.LocationProviderConfiguration
import com.ixvaza.platformservices.location.LocationRequest
import com.ixvaza.platformservices.location.LocationResult
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import app.state.observeOnceWith
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The injected context is used only for the permission checks; all location data comes from the
 * fused client.
 */
class GoogleLocationProvider(
    private val fusedLocationProviderClient: FusedLocationProviderClient,
    private val context: Context,
    logContextFactory: LogContextFactory,
) : LocationProvider {

    /**
     * One log context serves every request made through this instance, so output from overlapping
     * requests lands in the same context.
     */
    private val logContext =
        logContextFactory.getLogContext("GoogleLocationProvider", LogLevel.Info, LOGGER_TITLE_SEPARATOR)

    /**
     * Runs one of the two callbacks synchronously on the calling thread, so anything onGranted
     * throws propagates into the caller's try block in locateCurrent or locateLastKnown.
     */
    private fun checkLocationPermission(onGranted: () -> Unit, onDenied: (Exception) -> Unit) {
        // acceso aproximado
        val conAp = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // acceso preciso
        val conPr = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        // Either permission is enough: with coarse granted and fine denied, onGranted still runs.
        if (conPr == PackageManager.PERMISSION_GRANTED || conAp == PackageManager.PERMISSION_GRANTED) {
            onGranted()
        } else {
            // The same exception is logged and handed to onDenied, so the MissingPermissions
            // result carries the message seen in the log.
            val e = Exception("The App lacks of permission to access the device's location")
            logError("The App lacks of permission to access the device's location", e)
            onDenied(e)
        }
    }

    /**
     * Logs the message, then the exception's message one level deeper; an exception with a null
     * message yields only the top line.
     */
    private fun logError(message: String, exception: Exception) {
        logContext.start {
            log(message)
            exception.message?.let { withChild { log(it) } }
        }
    }

    /**
     * A null location logs only the fallback line under the message. The timestamp is epoch
     * milliseconds, and the readable form uses the default time zone with its offset shown in
     * brackets.
     */
    private fun logLocation(message: String, location: Location?) {
        logContext.start {
            log(message)
            withChild {
                location?.let {
                    log("Latitude: ${location.latitude}")
                    log("Longitude: ${location.longitude}")
                    log("Altitude: ${location.altitude}")
                    log("Accuracy: ${location.accuracy}")
                    log("Provider: ${location.provider}")
                    log("Timestamp: ${location.time}")
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = location.time
                    log("Readable date: ${SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss (Z)",
                        Locale.ENGLISH
                    ).format(cal.time)}")
                } ?: log("No Location could be retrieved")
            }
        }
    }

    /**
     * A null success result is not treated as an error: it becomes LocationNotAvailable through
     * onSuccess. Task failures reach onFailure as UnknownError, and a cancelled task calls
     * onCancel with no result.
     */
    private fun locateCurrent(
        onSuccess: (LocationResult) -> Unit,
        onFailure: (LocationResult.Error) -> Unit,
        onCancel: () -> Unit,
    ) {
        // A new token source is created for each call, so each request has its own token.
        val src = CancellationTokenSource()
        // The try covers only the synchronous part, the permission check and listener
        // registration; exceptions thrown later inside the task listeners are outside it.
        try {
            checkLocationPermission(
                onGranted = {
                    logContext.log("Polling for current location...")
                    @Suppress("MissingPermission")
                    fusedLocationProviderClient
                        .getCurrentLocation(CURRENT_LOCATION_PRIORITY, src.token)
                        .addOnSuccessListener(OnSuccessListener {
                            // Logged before onSuccess, so even a null fix leaves its line in the
                            // log.
                            logLocation("Current location", it)
                            onSuccess(
                                if (it != null) LocationResult.CurrentLocation(it) else
                                    LocationResult.LocationNotAvailable
                            )
                        })
                        .addOnFailureListener(OnFailureListener {
                            logError(
                                "An error occurred attempting to retrieve the last known location",
                                it
                            )
                            onFailure(LocationResult.UnknownError(it))
                        })
                        .addOnCanceledListener {
                            logContext.withChild { log("Location request was canceled") }
                            onCancel()
                        }
                },
                onDenied = {
                    onFailure(LocationResult.MissingPermissions(it))
                }
            )
        } catch (e: Exception) {
            logError(
                "An error occurred attempting to retrieve the current location",
                e
            )
            onFailure(LocationResult.UnknownError(e))
        }
    }

    /**
     * Same shape as locateCurrent, but reads the client's cached lastLocation, which takes no
     * token. A non-null value becomes CachedLocation rather than CurrentLocation, so callers can
     * tell a cached fix from a fresh one.
     */
    private fun locateLastKnown(
        onSuccess: (LocationResult) -> Unit,
        onFailure: (LocationResult.Error) -> Unit,
        onCancel: () -> Unit,
    ) {
        try {
            checkLocationPermission(
                onGranted = {
                    @Suppress("MissingPermission")
                    fusedLocationProviderClient
                        .lastLocation
                        .addOnSuccessListener(OnSuccessListener {
                            logLocation("Last known location", it)
                            onSuccess(
                                if (it != null) LocationResult.CachedLocation(it) else
                                    LocationResult.LocationNotAvailable
                            )
                        })
                        .addOnFailureListener(OnFailureListener {
                            logError(
                                "An error occurred attempting to retrieve the last known location",
                                it
                            )
                            onFailure(LocationResult.UnknownError(it))
                        })
                        .addOnCanceledListener {
                            logContext.withChild { log("Location request was canceled") }
                            onCancel()
                        }
                },
                onDenied = {
                    onFailure(LocationResult.MissingPermissions(it))
                }
            )
        } catch (e: Exception) {
            logError(
                "An error occurred attempting to retrieve the last known location",
                e
            )
            onFailure(LocationResult.UnknownError(e))
        }
    }

    /**
     * Every read of lastKnownLocation and currentLocation starts a new request, so this issues at
     * most two, in order. Example: permission granted, no cached fix, fresh fix found gives
     * onSuccess(CurrentLocation). An error at the cached step ends the chain without trying a
     * fresh fix.
     */
    private fun locateLastKnownOrCurrent(
        onSuccess: (LocationResult) -> Unit,
        onFailure: (LocationResult.Error) -> Unit,
    ) {
        logContext.log("Making the best effort to lock a location...")
        lastKnownLocation.result.observeOnceWith {
            when (it) {
                is LocationResult.CurrentLocation, is LocationResult.CachedLocation -> {
                    logContext.log("There is a last known location available")
                    onSuccess(it)
                }
                // Only this case falls through to a fresh request; a cached or current result is
                // returned as is.
                LocationResult.LocationNotAvailable -> {
                    logContext.log("There is no last known location available. Attempting to retrieve one now")
                    currentLocation.result.observeOnceWith { locationResult ->
                        when (locationResult) {
                            is LocationResult.CurrentLocation, is LocationResult.CachedLocation -> {
                                logContext.log("Current location retrieved")
                                onSuccess(locationResult)
                            }
                            // Reported through onSuccess, not onFailure, so "no location anywhere"
                            // reaches the caller as a normal value.
                            LocationResult.LocationNotAvailable -> {
                                logContext.log("Current location could not be found. All Attempts to get a location failed")
                                onSuccess(locationResult)
                            }
                            is LocationResult.Error -> {
                                logError(
                                    "An error occurred attempting to retrieve current location",
                                    locationResult.exception
                                )
                                onFailure(locationResult)
                            }
                        }
                    }
                }
                is LocationResult.Error -> {
                    logError(
                        "An error occurred attempting to retrieve the last known location",
                        it.exception
                    )
                    onFailure(it)
                }
            }
        }
    }

    /**
     * All three outcomes reach the same callback. A cancelled request is reported as
     * LocationNotAvailable, so callers see the same value for cancellation and for a null fix.
     */
    override fun getCurrentLocation(callback: (LocationResult) -> Unit) {
        locateCurrent(
            onSuccess = {
                callback(it)
            },
            onFailure = {
                callback(it)
            },
            onCancel = {
                callback(LocationResult.LocationNotAvailable)
            },
        )
    }

    /**
     * A getter, so each access runs a new permission check and lastLocation request and returns a
     * new LiveData. postValue delivers the result on the main thread whichever thread the callback
     * runs on. On cancellation nothing is posted, so observers receive no value.
     */
    override val lastKnownLocation: LocationRequest
        get() {
            val liveData = MutableLiveData<LocationResult>()
            locateLastKnown(
                onSuccess = {
                    liveData.postValue(it)
                },
                onFailure = {
                    liveData.postValue(it)
                },
                onCancel = {
                }
            )
            return LocationRequest(liveData)
        }

    /**
     * Each access runs the full cached-then-current chain anew; results from both steps are posted
     * to the one LiveData returned here.
     */
    override val lastKnownOrCurrentLocation: LocationRequest
        get() {
            val liveData = MutableLiveData<LocationResult>()
            locateLastKnownOrCurrent(
                onSuccess = {
                    liveData.postValue(it)
                },
                onFailure = {
                    liveData.postValue(it)
                }
            )
            return LocationRequest(liveData)
        }

    /**
     * The three non-error cases forward their own location property, and both error types give
     * null, so a caller cannot tell a missing permission from an unknown error.
     */
    override fun getLocation(callback: (Location?) -> Unit) {
        lastKnownOrCurrentLocation.result.observeOnceWith {
            when (it) {
                is LocationResult.CachedLocation,
                is LocationResult.CurrentLocation,
                LocationResult.LocationNotAvailable -> {
                    callback(it.location)
                }
                is LocationResult.MissingPermissions, is LocationResult.UnknownError -> {
                    callback(null)
                }
            }
        }
    }

    /**
     * Same as lastKnownLocation but asks for a fresh fix, so results arrive as CurrentLocation,
     * LocationNotAvailable or an error.
     */
    override val currentLocation: LocationRequest
        get() {
            val liveData = MutableLiveData<LocationResult>()
            locateCurrent(
                onSuccess = {
                    liveData.postValue(it)
                },
                onFailure = {
                    liveData.postValue(it)
                },
                onCancel = {
                }
            )
            return LocationRequest(liveData)
        }

    override fun requestLocationUpdates(config: LocationProviderConfiguration): LocationRequest {
        TODO("Not yet implemented")
    }

    private companion object {
        /**
         * Passed to getLogContext when the shared log context is built.
         */
        const val LOGGER_TITLE_SEPARATOR = "--------------------------------------------------"

        // Balanced power accuracy priority of the fused location provider
        const val CURRENT_LOCATION_PRIORITY = 102
    }
}
