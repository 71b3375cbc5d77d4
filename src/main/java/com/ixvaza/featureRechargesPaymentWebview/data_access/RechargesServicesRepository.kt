/*
 * Contract for fetching the recharges URL for a LocationModel. Its result wraps either a
 * RechargesServicesRemoteError or a RechargesServicesModel in RepositoryResponse.
 */
package com.ixvaza.featureRechargesPaymentWebview.data_access

import com.ixvaza.featureRechargesPaymentWebview.data.remote.RechargesServicesRemoteError
import com.ixvaza.featureRechargesPaymentWebview.model.LocationModel
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import com.ixvaza.repository.core.RepositoryResponse

interface RechargesServicesRepository {
    /**
     * This is a suspend function, so it must be called from a coroutine.
     */
    suspend fun getRechargesServicesURL(locationModel: LocationModel): RepositoryResponse<RechargesServicesRemoteError, RechargesServicesModel>
}
