/*
 * Implements SocialTipRepository by turning the amount and currency into a query map, passing that
 * map to SocialTipNetworkApi.getTip and converting the network response into a RepositoryResponse.
 */
package com.ixvaza.featureSocialTip.repository

import app.error.model.RemoteError2
import com.ixvaza.featureSocialTip.api.model.TransactionSummary
import com.ixvaza.featureSocialTip.api.network.SocialTipNetworkApi
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class SocialTipRepositoryApi(private val socialTipNetworkApi: SocialTipNetworkApi) : SocialTipRepository {
    override suspend fun getTip(amount: Double, currency: String): RepositoryResponse<RemoteError2, TransactionSummary> {
        val queryMap = buildQueryMap(amount, currency)
        val responseNetwork = socialTipNetworkApi.getTip(queryMap)
        return responseNetwork.toRepositoryResponse()
    }

    /**
     * The amount is turned into text by Double string templating, so 5.0 is sent as "5.0" and 12.5
     * as "12.5"; the currency is passed unchanged.
     */
    private fun buildQueryMap(amount: Double, currency: String): HashMap<String, String> {
        return hashMapOf(
            "amount" to "$amount",
            "currency" to currency
        )
    }

    companion object
}
