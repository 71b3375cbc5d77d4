/*
 * Fulfils the tracking contract through a remote subsidiary service. Each call builds a service
 * from the generator and sends the subsidiary id as a string, adding the package code when details
 * are wanted. It then enqueues the request, so the caller's callback runs asynchronously. That
 * callback is wrapped together with the shared error handler, which gives both methods the same
 * success and failure handling.
 */
package com.ixvaza.repository.tracking

import app.tracking.model.TrackingCode
import app.tracking.model.TrackingPackage
import app.tracking.model.TrackingPackageDetails
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.SubsidiaryInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.model.ixvaza.model.IdentifiedName

class TrackingRepositoryApi(private val serviceGenerator: ServiceGenerator, private val apiErrorHandler: ApiErrorHandler): TrackingRepository {

    /**
     * No service instance is kept in this class; each call asks the generator again.
     */
    private fun createSubsidiaryService(): SubsidiaryInterface = serviceGenerator.createService(SubsidiaryInterface::class.java)

    override fun getTrackingPackages(subsidiaryIdentification: IdentifiedName, callback: DataCallback<List<TrackingPackage>>) {
        createSubsidiaryService().getTrackingPackages(subsidiaryIdentification.id.toString()).enqueue(RepositoryDataApiCallback(callback,apiErrorHandler))
    }

    override fun getTrackingPackage(subsidiaryIdentification: IdentifiedName, trackingCode: TrackingCode, callback: DataCallback<TrackingPackageDetails>) {
        createSubsidiaryService().getTrackingPackage(subsidiaryIdentification.id.toString(),trackingCode.code).enqueue(RepositoryDataApiCallback(callback,apiErrorHandler))
    }
}
