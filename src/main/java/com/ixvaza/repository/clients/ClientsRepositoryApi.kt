/*
 * Fetches a buyer's countries by passing the buyer id to the BuyersInterface service. The request
 * is enqueued with a RepositoryDataApiCallback that carries the shared ApiErrorHandler.
 */
package com.ixvaza.repository.clients

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.BuyersInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.model.ixvaza.model.Country

/**
 * @see ClientsRepository
 */
internal class ClientsRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val errorHandler: ApiErrorHandler
) : ClientsRepository {

    /**
     * A new service is requested from serviceGenerator on every access, and none is stored.
     */
    private val buyersService: BuyersInterface
        get() = serviceGenerator.createService(BuyersInterface::class.java)

    override fun getCountries(buyerId: Int, callback: DataCallback<List<Country>>) {
        buyersService.getCountries(buyerId).enqueue(RepositoryDataApiCallback(callback, errorHandler))
    }
}
