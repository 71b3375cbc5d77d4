/*
 * Keeps the list of payable services for the digital account in one MutableLiveData, fetched from
 * the repository whenever the account becomes present or refresh is called. findService derives
 * single-service lookups from that shared list. Quote lookups and payments go straight to the
 * repository and report through their own LiveData or callback. Each repository call hands session
 * expiry to the auth service.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.services.ServicesRepository
import com.model.ixvaza.digitalWallet.selreRen.AccountId
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import com.model.ixvaza.digitalWallet.selreRen.SuccessfulServiceOperationPayment
import app.resources3.LiveDataCallback
import app.resources3.LoginCallback
import app.resources3.ResultCallback
import app.resources3.isLoading
import app.resources3.onPresentWithTarget
import app.resources3.postUninitialized
import app.resources3.setErrorDetails
import app.resources3.setSuccess
import app.resources3.setUninitialized
import results.Resource
import results.ResourceError
import walletpay.MoneyOperationState
import walletpay.ServiceSelection

class ServicesService(
    private val accountService: AccountService,
    private val authService: AuthService,
    private val servicesRepository: ServicesRepository,
) {
    // Reloads the services whenever a digital account becomes present
    private val services: MutableLiveData<Resource<List<ServiceSelection>>> =
        accountService.digitalAccount.onPresentWithTarget { _, mediator: MutableLiveData<Resource<List<ServiceSelection>>> ->
            mediator.setUninitialized()
            fetchServices()
        }
    val servicesData: LiveData<Resource<List<ServiceSelection>>> = services

    /**
     * Clears the list, then lets a LiveDataCallback bound to services and to the optional caller
     * callback receive the answer; on success the list is set and the caller is told.
     */
    private fun fetchServices(callback: LoginCallback? = null) {
        // Set, not posted: a list the cache hands back at once must not be overwritten by it later.
        services.setUninitialized()

        servicesRepository.getServices(object : LiveDataCallback<List<ServiceSelection>>(services, callback) {
            override fun onDataRetrieved(data: List<ServiceSelection>) {
                services.setSuccess(data)
                callback?.onSuccess()
            }

            // The base handling runs first, then the session is expired.
            override fun onSessionExpired(error: String) {
                super.onSessionExpired(error)
                authService.expireSession()
            }
        })
    }

    /**
     * Each call gets its own LiveData, returned at once as uninitialized and filled when the
     * repository answers; only success is handled here, and other outcomes go through the base
     * callback bound to result.
     */
    internal fun getQuateZo(
        serviceId: ServiceId,
        accountId: AccountId,
    ): MutableLiveData<Resource<List<MoneyOperationState.Amount2>>> {
        val result = MutableLiveData<Resource<List<MoneyOperationState.Amount2>>>(Resource.uninitialized())

        servicesRepository.getQuateZo(serviceId, accountId, object : LiveDataCallback<List<MoneyOperationState.Amount2>>(result) {
            override fun onDataRetrieved(data: List<MoneyOperationState.Amount2>) {
                result.setSuccess(data)
            }

            override fun onSessionExpired(error: String) {
                super.onSessionExpired(error)
                authService.expireSession()
            }
        })

        return result
    }

    /**
     * Matches against the cached list each time it becomes present; with duplicate ids the first
     * match wins, and no match yields a NotFound error.
     */
    internal fun findService(serviceId: ServiceId): LiveData<Resource<ServiceSelection>> {
        return services.onPresentWithTarget { services, mediator ->
            val service = services.firstOrNull { it.id == serviceId }

            if (service != null) {
                mediator.setSuccess(service)
            } else {
                mediator.setErrorDetails(ResourceError(ResourceError.ErrorCode.NotFound))
            }
        }
    }

    /**
     * Skipped while a fetch is loading, so a second call during a load starts no overlapping
     * request.
     */
    fun refresh() {
        if (!services.isLoading()) {
            services.setUninitialized()
            fetchServices()
        }
    }

    /**
     * The payment result is not stored in services and reaches only the callback, which also
     * receives an error carrying the message when the session expires.
     */
    fun payService(
        serviceId: ServiceId,
        accountId: AccountId,
        chargeOption: MoneyOperationState.Amount2,
        callback: ResultCallback<SuccessfulServiceOperationPayment>
    ) {
        servicesRepository.payService(serviceId, accountId, chargeOption, object : DataCallback<SuccessfulServiceOperationPayment> {
            override fun onDataRetrieved(data: SuccessfulServiceOperationPayment) {
                callback.onSuccess(data)
            }

            override fun onError(error: RepositoryErrorLegacy) {
                callback.onError(ResourceError(error))
            }

            override fun onSessionExpired(message: String) {
                authService.expireSession()
                callback.onError(ResourceError(message))
            }
        })
    }
}
