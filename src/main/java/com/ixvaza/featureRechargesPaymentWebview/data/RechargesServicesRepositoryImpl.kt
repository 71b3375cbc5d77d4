/*
 * Repository that fetches the recharges services URL for a location. It calls an API interface
 * built by ServiceGenerator and turns the network reply into a RepositoryResponse.
 */
package com.ixvaza.featureRechargesPaymentWebview.data

import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureRechargesPaymentWebview.data.remote.RechargesServicesApiInterface
import com.ixvaza.featureRechargesPaymentWebview.data.remote.RechargesServicesRemoteError
import com.ixvaza.featureRechargesPaymentWebview.data_access.RechargesServicesRepository
import com.ixvaza.featureRechargesPaymentWebview.model.LocationModel
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

internal class RechargesServicesRepositoryImpl(private val serviceGenerator: ServiceGenerator): RechargesServicesRepository {

    /**
     * Calls createService on every request, and this class keeps no API instance of its own.
     */
    private fun getApiService(): RechargesServicesApiInterface {
        return serviceGenerator.createService(RechargesServicesApiInterface::class.java)
    }

    override suspend fun getRechargesServicesURL(locationModel: LocationModel): RepositoryResponse<RechargesServicesRemoteError, RechargesServicesModel> {
        // Passes the location's latitude, longitude and channel name as separate arguments.
        // toRepositoryResponse then wraps the reply as either a RechargesServicesModel or a
        // RechargesServicesRemoteError.
        return getApiService().getRechargesServicesURL(locationModel.latitude, locationModel.longitude, locationModel.channelName).toRepositoryResponse()
    }

}
