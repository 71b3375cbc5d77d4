/*
 * Fetches the TormeNex URL over the network by building a TormeNexNetworkAPI from the
 * ServiceGenerator, calling it, and converting the raw result into a RepositoryResponse with
 * toRepositoryResponse.
 */
package com.ixvaza.featureTormeNex.repository

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.featureTormeNex.api.TormeNexNetworkAPI
import com.ixvaza.featureTormeNex.model.TormeNexURL
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class TormeNexRepositoryApi(
    private val serviceGenerator: ServiceGenerator
) : TormeNexRepository {
    /**
     * A service is requested from the generator on every repository call; this class keeps no API
     * instance.
     */
    private fun createNetworkApi(): TormeNexNetworkAPI {
        return serviceGenerator.createService(TormeNexNetworkAPI::class.java)
    }

    override suspend fun getTormeNexURL(): RepositoryResponse<RemoteError2, TormeNexURL> {
        return createNetworkApi().getTormeNexURL()
            .toRepositoryResponse()
    }
}
