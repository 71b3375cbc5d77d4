package com.ixvaza.featureRechargesPaymentWebview.data_access

import com.ixvaza.featureRechargesPaymentWebview.data.remote.RechargesServicesRemoteError
import com.ixvaza.featureRechargesPaymentWebview.model.LocationModel
import com.ixvaza.featureRechargesPaymentWebview.model.RechargesServicesModel
import com.ixvaza.repository.core.RepositoryResponse

interface RechargesServicesRepository {
    /**
     * The location is nullable, so callers without a position can still request the URL.
     */
    suspend fun getRechargesServicesURL(locationModel: LocationModel?): RepositoryResponse<RechargesServicesRemoteError, RechargesServicesModel>
}
