/*
 * Serves AccountRepository with remote calls. Each method gets an AccountInterface from
 * serviceGenerator and issues one request. The callback method enqueues the request and returns at
 * once. RepositoryDataApiCallback, given the caller's callback and apiErrorHandler, passes the
 * outcome back. The suspending method turns the call into a RepositoryResponse with
 * toRepositoryResponse.
 */
package com.ixvaza.repository.account

import app.account.Account
import app.account.AccountClosureOptions
import app.error.model.RemoteError2
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.v2.AccountInterface
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.ixvaza.repository.core.network.toRepositoryResponse

class AccountRepositoryApi(
        private val serviceGenerator: ServiceGenerator,
        private val apiErrorHandler: ApiErrorHandler
): AccountRepository {

    /**
     * Nothing is stored, so serviceGenerator is asked for the service again on every request.
     */
    private fun getAccountService(): AccountInterface {
        return serviceGenerator.createService(AccountInterface::class.java)
    }

    override fun getDigitalAccount(id: Int, callback: DataCallback<in Account>) {
        getAccountService().getDigitalAccount(id).enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    /**
     * The caller suspends until the response holds either the options or a RemoteError2.
     */
    override suspend fun getAccountClosureOptions(): RepositoryResponse<RemoteError2, AccountClosureOptions> =
            getAccountService().getAccountClosureOptions().toRepositoryResponse()

}
