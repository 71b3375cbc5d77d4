/*
 * Implements SalesRepository over a network API. Each createSale call builds a SaleNetworkApi
 * through ServiceGenerator, sends the request, and converts the reply with toRepositoryResponse.
 */
package com.ixvaza.payments.services.sales.repository

import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ServiceGenerator
import com.ixvaza.payments.services.sales.api.SaleNetworkApi
import com.ixvaza.payments.services.sales.model.Sale
import com.ixvaza.payments.services.sales.model.SaleRequest
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class SalesRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
) : SalesRepository {

    /**
     * Built anew on every call, not cached in a field.
     */
    private fun getSaleNetworkApi(): SaleNetworkApi = serviceGenerator.createService(SaleNetworkApi::class.java)

    override suspend fun createSale(saleRequest: SaleRequest): RepositoryResponse<RemoteError2, Sale> =
        getSaleNetworkApi().createSale(saleRequest).toRepositoryResponse()
}
