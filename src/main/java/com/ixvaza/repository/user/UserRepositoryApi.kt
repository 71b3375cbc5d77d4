/*
 * Fulfils the user repository through a remote users service. Each callback-style method builds a
 * fresh service and issues one request. It enqueues that request with the caller's callback
 * wrapped alongside the error handler: the event wrapper for reader selection, the data wrapper
 * for calls returning a user or login data. Capabilities work differently: the call suspends,
 * sends the configured platform's name, and converts the network result into the repository's own
 * success or error type.
 */
package com.ixvaza.repository.user

import app.config.PosType as Platform
import com.telvavel.ixvaza.core.ApiErrorHandler
import com.telvavel.ixvaza.core.ServiceGenerator
import com.telvavel.ixvaza.interfaces.UsersInterface
import com.telvavel.ixvaza.model.AccountApiUser
import com.telvavel.ixvaza.model.CapabilitiesError
import com.telvavel.ixvaza.model.Capability
import com.telvavel.ixvaza.model.IdentityVerificationTocData
import com.telvavel.ixvaza.responseAdapter.NetworkResponse
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryDataApiCallback
import com.ixvaza.repository.core.RepositoryEventApiCallback
import com.ixvaza.repository.core.RepositoryResponse
import com.model.ixvaza.model.MaterialLoginData

class UserRepositoryApi(
    private val serviceGenerator: ServiceGenerator,
    private val apiErrorHandler: ApiErrorHandler,
    private val platform: Platform,
) : UserRepository {

    private fun createUsersService(): UsersInterface =
        serviceGenerator.createService(UsersInterface::class.java)

    /**
     * Uses the event wrapper because EventCallback carries no payload type, unlike the
     * DataCallback used by the other methods.
     */
    override fun selectReader(readerName: String, callback: EventCallback) {
        createUsersService().selectReader(readerName)
            .enqueue(RepositoryEventApiCallback(callback, apiErrorHandler))
    }

    override fun getMe(callback: DataCallback<AccountApiUser>) {
        createUsersService().getMe().enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override fun patchMe(user: AccountApiUser, callback: DataCallback<AccountApiUser>) {
        createUsersService().patchMe(user)
            .enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override fun patchWithTocData(
        identityTocData: IdentityVerificationTocData,
        callback: DataCallback<AccountApiUser>
    ) {
        createUsersService().pathWithTocData(identityTocData)
            .enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    override fun changeSubsidiary(subsidiaryId: Int, callback: DataCallback<MaterialLoginData>) {
        createUsersService().changeSubsidiaryTo(subsidiaryId)
            .enqueue(RepositoryDataApiCallback(callback, apiErrorHandler))
    }

    /**
     * Each network case maps to exactly one repository case, carrying over the data, message,
     * error or reason it holds. Authentication failures pass on nothing.
     */
    override suspend fun getCapabilities(): RepositoryResponse<CapabilitiesError, List<Capability>> {
        val response = createUsersService().getCapabilities(platform.name)
        return when (response) {
            is NetworkResponse.Success -> RepositoryResponse.Success(response.data)
            is NetworkResponse.Error.BadResponse -> RepositoryResponse.Error.Response(response.message)
            is NetworkResponse.Error.ApiError -> RepositoryResponse.Error.Request(response.error)
            is NetworkResponse.Error.Authentication -> RepositoryResponse.Error.Authentication()
            is NetworkResponse.Error.IOFailure -> RepositoryResponse.Error.IO(response.reason)
        }
    }
}
