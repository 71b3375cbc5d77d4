/*
 * Sends a buyer receipt by passing the id and email to a BuyersInterface service and enqueueing
 * the request. The request is wrapped in a RepositoryDataApiCallback, which relays the outcome to
 * the caller's callback along with the ApiErrorHandler given to the constructor.
 */
package com.ixvaza.repository.buyers

import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.BuyersInterface
import com.telvavel.ixvaza.model.SdkResponse
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback

internal class BuyersRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val apiErrorHandler: ApiErrorHandler
)  : BuyersRepository{

    /**
     * The custom getter calls createService again on every access, so no service instance is kept
     * between calls.
     */
    private val buyersService: BuyersInterface
        get() = serviceGenerator.createService(BuyersInterface::class.java)

    override fun sendReceiptSDK(id: Int, email: String, callback: DataCallback<SdkResponse>) {
        // The third argument is always true here, and callers cannot change it.
        buyersService.sendReceiptSDK(id, email, true).enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

}
