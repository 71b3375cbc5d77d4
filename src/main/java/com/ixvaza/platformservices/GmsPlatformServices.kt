/*
 * Reports whether Google Play Services and the device security provider are usable, as a LiveData
 * status. init asks GoogleApiAvailability to make the services available. Success runs
 * securityProviderCheck, whose result is mapped to OK, InvalidState or Error, while failure and
 * cancellation post Error and InvalidState directly. Callers read the same status object from init
 * or getStatus, and it holds no value until one of these callbacks posts.
 */
package com.ixvaza.platformservices

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.logger.context.LogContextFactory
import com.ixvaza.logger.context.LogLevel
import com.ixvaza.platformservices.common.PlatformCheckResult
import com.ixvaza.platformservices.common.PlatformStatus
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import app.state.observeOnceWith

class GmsPlatformServices internal constructor(
    logContextFactory: LogContextFactory,
    androidContext: Context
) :
    PlatformServices {

    override val PLATFORM_NAME = "Google Play Services"
    private val context = androidContext
    /**
     * Single log context shared by every log call in this class.
     */
    private val logContext = logContextFactory.getLogContext(
        "GmsPlatformServicesInitializer",
        LogLevel.Info,
        "--------------------------------------------------"
    )

    /**
     * Only the callbacks write this. postValue lets them run off the main thread, and if several
     * posts land before dispatch, only the last one is delivered.
     */
    private val status = MutableLiveData<PlatformStatus>()
    private val availability = GoogleApiAvailability.getInstance()


    override fun getStatus(): LiveData<PlatformStatus> {
        return status
    }

    override fun init(activity: Activity): LiveData<PlatformStatus> {
        logContext.log("Initializing $PLATFORM_NAME...")
        // Each call adds a fresh set of listeners on a new task, so calling init twice can post to
        // status twice.
        availability.makeGooglePlayServicesAvailable(activity)
            .addOnSuccessListener { onPlayServicesReady(this, activity, it) }
            .addOnFailureListener { onPlayServicesFailed(this, it) }
            .addOnCanceledListener { onPlayServicesCancelled(this) }

        // Returned at once, before any listener has run, so observers get the outcome later.
        return getStatus()
    }

    // checks that the device's security provider is installed and up to date
    override fun securityProviderCheck(activity: Activity): LiveData<PlatformCheckResult> {
        // A new LiveData is created per call, so each check's result reaches only the observers of
        // that call's return value.
        val resultLiveData = MutableLiveData<PlatformCheckResult>()
        logContext.log("Checking GmsCore_OpenSSL status")

        // ProviderInstaller detect and fix resolvable problems that may affect security
        ProviderInstaller.installIfNeededAsync(activity, object : ProviderInstaller.ProviderInstallListener {
            override fun onProviderInstallFailed(errorCode: Int, resolvableIntent: Intent?) {
                val errorString = availability.getErrorString(errorCode)
                logContext.log("ProviderInstaller: Installation failed")
                    .withChild { log("Error: $errorString") }
                    .withChild { log("Is resolvable: ${availability.isUserResolvableError(errorCode)}") }

                // When the installer supplies an intent, it is handed back as ActionRequired for
                // the caller to start. Without one, the error string is wrapped in an exception.
                val checkResult = if (resolvableIntent == null) {
                    logContext.log("ProviderInstaller: Unrecoverable error")
                    PlatformCheckResult.Error(Exception(errorString))
                } else {
                    logContext.log("ProviderInstaller: Prompting user permission to attempt fix the issue")
                    PlatformCheckResult.ActionRequired(resolvableIntent)
                }

                resultLiveData.postValue(checkResult)
            }

            override fun onProviderInstalled() {
                logContext.log("ProviderInstaller: OK. No further actions required")
                resultLiveData.postValue(PlatformCheckResult.Ready)
            }
        })

        return resultLiveData
    }


    private fun onPlayServicesReady(
        gmsPlatformServices: GmsPlatformServices,
        activity: Activity,
        aVoid: Void?
    ) {
        // Status is set only after the security provider check, so OK means both checks passed. A
        // result of any other type leaves status unchanged.
        gmsPlatformServices.securityProviderCheck(activity).observeOnceWith {
            if (it == PlatformCheckResult.Ready) {
                logContext.log("${gmsPlatformServices.PLATFORM_NAME}: Ready!")
                status.postValue(PlatformStatus.OK)
            } else if (it is PlatformCheckResult.ActionRequired) {
                logContext.log("${gmsPlatformServices.PLATFORM_NAME}: The user must take action to solve an issue")
                status.postValue(PlatformStatus.InvalidState)
                // InvalidState is posted before the fix is launched, and nothing here rechecks the
                // status when that activity returns.
                activity.startActivity(it.resolutionIntent)
            } else if (it is PlatformCheckResult.Error) {
                logContext.log("${gmsPlatformServices.PLATFORM_NAME}: Error")
                status.postValue(PlatformStatus.Error(it.exception))
            }
        }
    }

    /**
     * Handles a failure of the platform services availability check by reporting an error status.
     */
    private fun onPlayServicesFailed(
        gmsPlatformServices: GmsPlatformServices,
        exception: Exception
    ) {
        logFailure("${gmsPlatformServices.PLATFORM_NAME}: Not available", exception)
        status.postValue(PlatformStatus.Error(exception))
    }

    /**
     * Triggered when a Cancelled event is communicated after a call to availability.makeGooglePlayServicesAvailable
     */
    private fun onPlayServicesCancelled(gmsPlatformServices: GmsPlatformServices) {
        logContext.log("${gmsPlatformServices.PLATFORM_NAME}: Check cancelled")
        // Cancellation is reported as InvalidState rather than Error, so observers can tell it
        // apart from an unavailable service.
        status.postValue(PlatformStatus.InvalidState)
    }

    private fun logFailure(message: String, exception: Exception) {
        logContext.start {
            log(message)
            // The exception text is added as a child line only when its message is non-null.
            exception.message?.let {
                withChild {
                    log(it)
                }
            }
        }
    }
}
