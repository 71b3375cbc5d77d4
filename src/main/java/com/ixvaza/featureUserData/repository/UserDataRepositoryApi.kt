/*
 * Implements the repository over a network interface from the service generator: each call builds
 * the interface, awaits its network response and converts that into a repository response.
 */
package com.ixvaza.featureUserData.repository

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureUserData.api.UserDataInterface
import com.ixvaza.featureUserData.model.UserDataWebviewInfo
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class UserDataRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
) : UserDataRepository {

    /**
     * A new service is requested on every call, because this class caches no instance.
     */
    private fun getUserDataInterface(): UserDataInterface =
        serviceGenerator.createService(UserDataInterface::class.java)

    override suspend fun getUserDataWebviewUrl(): RepositoryResponse<RemoteError2, UserDataWebviewInfo> {
        val response = getUserDataInterface().getUserDataWebviewUrl()
        return response.toRepositoryResponse()
    }
}
