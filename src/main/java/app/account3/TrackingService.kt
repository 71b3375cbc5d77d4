/*
 * Loads the tracking packages for the current subsidiary and exposes them as LiveData, reloading
 * them whenever the subsidiary LiveData emits. A lookup of a single package by tracking code
 * builds its own LiveData, tied to the subsidiary in the same way. Repository errors are posted
 * into the matching resource. A session expiry is passed to the auth service and nothing is
 * posted.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.tracking.TrackingRepository
import com.model.ixvaza.model.IdentifiedName
import app.resources3.*
import results.Resource
import app.tracking.model.TrackingCode
import app.tracking.model.TrackingPackage
import app.tracking.model.TrackingPackageDetails

class TrackingService(
    private val subsidiaryService: SubsidiaryService,
    private val authService: AuthService,
    private val trackingRepository: TrackingRepository
) {
    /**
     * The list is driven by the subsidiary LiveData, so no explicit load call is needed; it
     * reloads with each subsidiary identification.
     */
    private val trackingPackagesResource: MutableLiveData<Resource<List<TrackingPackage>>> = subsidiaryService.getSubsidiaryLiveData().onPresent { subsidiary ->
        loadTrackingPackages(subsidiary.identification)
    }

    val trackingPackages: LiveData<Resource<List<TrackingPackage>>> get() = trackingPackagesResource

    fun fetchTrackingPackage(trackingCode: TrackingCode) : LiveData<Resource<TrackingPackageDetails>> {
        // Each call builds a separate LiveData and its own repository request, which is repeated
        // whenever the subsidiary emits.
        return subsidiaryService.getSubsidiaryLiveData().onPresentWithTarget { subsidiary, mutableLiveData ->
            mutableLiveData.setUninitializedIfChanged()
            trackingRepository.getTrackingPackage(subsidiary.identification, trackingCode, object : DataCallback<TrackingPackageDetails> {
                override fun onDataRetrieved(data: TrackingPackageDetails) = mutableLiveData.postSuccess(data)

                override fun onError(error: RepositoryErrorLegacy) = mutableLiveData.postError(error)

                override fun onSessionExpired(message: String) = authService.expireSession()

            })
        }
    }

    private fun loadTrackingPackages(identifiedName: IdentifiedName) {
        // The resource is reset before the request, so a previous subsidiary's packages are not
        // left in place while the new ones load.
        trackingPackagesResource.setUninitializedIfChanged()
        trackingRepository.getTrackingPackages(identifiedName, object : DataCallback<List<TrackingPackage>> {
            override fun onDataRetrieved(data: List<TrackingPackage>) = trackingPackagesResource.postSuccess(data)

            override fun onError(error: RepositoryErrorLegacy) = trackingPackagesResource.postError(error)

            // On session expiry nothing is posted, so the resource stays in the state it was reset
            // to.
            override fun onSessionExpired(message: String) = authService.expireSession()
        })
    }
}
