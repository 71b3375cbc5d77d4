/*
 * Fetches the commissions URL by creating the API interface through the service generator and
 * converting the reply into a repository response that holds a remote error or the model.
 */
package com.ixvaza.featureCommissionsWebview.data.api

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureCommissionsWebview.data.remote.CommissionsApiInterface
import com.ixvaza.featureCommissionsWebview.data_access.CommissionsRepository
import com.ixvaza.featureCommissionsWebview.model.CommissionsModel
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class CommissionsRepositoryApi(private val serviceGenerator: ServiceGenerator):
    CommissionsRepository {
    /**
     * This is a function rather than a field, so every fetch asks the generator for a new service
     * instance.
     */
    private fun createApi(): CommissionsApiInterface =
        serviceGenerator.createService(CommissionsApiInterface::class.java)

    override suspend fun getCommissionsURL(): RepositoryResponse<RemoteError2, CommissionsModel> =
        createApi().getCommissionsURL().toRepositoryResponse()
}
