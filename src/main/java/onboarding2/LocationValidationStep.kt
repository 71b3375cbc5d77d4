/*
 * Chain step that checks location before the chain continues. When the configuration requires
 * location, it completes the chain if location services are on; otherwise it reports
 * unavailability and waits. The caller can then invoke requestLocation, which asks the checker to
 * ensure location is enabled via the ResultRouter and then either completes the chain or reports
 * denial. When location is not required, the step completes at once.
 */
package onboarding2

import app.activityresult.ResultRouter
import app.chain.BaseChainableOperation
import app.chain.ChainableOperation
import app.location3.LocationConfig
import app.location5.LocationServicesChecker
import com.ixvaza.platformservices.location.LocationProvider

class LocationValidationStep(
    private val resultAuthority: ResultRouter,
    private val locationEnabler: LocationServicesChecker,
    private val locationProvider: LocationProvider,
    private val permissionsConfiguration: LocationConfig,
    private val operationCallback: LocationCallback
) : BaseChainableOperation() {

    /**
     * requestLocation must not run before perform has stored this, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: ChainableOperation.CompletionCallback

    override fun perform(callback: ChainableOperation.CompletionCallback) {
        this.callback = callback
        val justGetLocation = permissionsConfiguration.locationConfiguration.isLocationRequired
        if (justGetLocation) {
            // Completion happens inside the checker's lambda, so the chain waits for the answer;
            // on false it stays pending.
            locationEnabler.isLocationEnabled { locationEnabled ->
                when (locationEnabled) {
                    true -> callback.onComplete()
                    false -> if (!locationEnabled) {
                        operationCallback.onLocationUnavailable()
                    }
                }
            }
        } else if (!justGetLocation) {
            callback.onComplete()
        }
    }

    fun requestLocation() {
        // Unlike perform, this uses ensureLocationEnabled with resultAuthority; a false result
        // reports denial and leaves the chain pending.
        locationEnabler.ensureLocationEnabled(resultAuthority) { locationEnabled ->
            when (locationEnabled) {
                true -> callback.onComplete()
                false -> if (!locationEnabled) {
                    operationCallback.onLocationDenied()
                }
            }
        }
    }

    interface LocationCallback {
        fun onLocationDenied()

        fun onLocationUnavailable()
    }
}
