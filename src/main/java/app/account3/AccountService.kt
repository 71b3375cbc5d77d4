/*
 * Keeps the merchant's digital account in one LiveData of Resource values and loads it through
 * AccountRepository. A present subsidiary from SubsidiaryService starts a fetch by its accountId,
 * and the repository callback posts success or error into that same LiveData. reloadAccount and
 * refreshDigitalAccount start the same load on demand. getAccountCloseOptions runs its own request
 * through coroutineScope.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.account.Account
import app.account.AccountClosureOptions
import talneza.OperationResult
import results.ApiFailure
import results.Resource
import results.ResourceError
import app.resources3.LoginCallback
import app.resources3.isLoading
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.onPresent
import app.resources3.postError
import app.resources3.postErrorMessage
import app.resources3.postSuccess
import app.resources3.postUninitializedIfChanged
import app.resources3.toErrorDetails

import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.account.AccountRepository
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.model.ixvaza.model.MerchantSettings

import kotlinx.coroutines.CoroutineScope

class AccountService(
    private val subsidiaryService: SubsidiaryService,
    private val authService: AuthService,
    private val accountRepository: AccountRepository,
    private val coroutineScope: CoroutineScope
) {
    
    /**
     * The JVM getter is named digitalAccountLiveData so it does not share the name of
     * getDigitalAccount() below, while Kotlin callers still use digitalAccount.
     */
    @get:JvmName("digitalAccountLiveData")
    val digitalAccount: MutableLiveData<Resource<Account>> = subsidiaryService.subsidiaryLiveData.onPresent { loadDigitalAccountForSubsidiary(it) }

    /** The digital account, under the name the balance screens read. */
    val account: LiveData<Resource<Account>> get() = digitalAccount

    /**
     * The optional callback hears the outcome alongside the LiveData. On session expiry the
     * LiveData is not updated and keeps its last value.
     */
    private fun fetchDigitalAccount(accountId: Int, callback: LoginCallback? = null) {
        accountRepository.getDigitalAccount(accountId, object : DataCallback<Account> {
            override fun onDataRetrieved(data: Account) {
                digitalAccount.postSuccess(data)
                callback?.onSuccess()
            }

            override fun onError(error: RepositoryErrorLegacy) {
                digitalAccount.postError(error)
                callback?.onError(ResourceError(error))
            }

            override fun onSessionExpired(message: String) {
                callback?.onError(ResourceError(message))
                authService.expireSession()
            }

        })
    }

    private fun loadDigitalAccountForSubsidiary(subsidiary: MerchantSettings) {
        val accountId = subsidiary.accountId
        // With a null accountId no request is made, and the LiveData holds an error message
        // instead.
        if (accountId != null) {
            digitalAccount.postUninitializedIfChanged()
            fetchDigitalAccount(accountId)
        } else {
            digitalAccount.postErrorMessage("Subsidiary.accountId es null")
        }
    }

    /** Loads the digital account again for the current subsidiary, when there is one. */
    fun reloadAccount() {
        val subsidiary = subsidiaryService.subsidiaryLiveData.value
        if (subsidiary != null && subsidiary.isPresent) {
            loadDigitalAccountForSubsidiary(subsidiary.data)
        }
    }

    fun getDigitalAccount(): LiveData<Resource<Account>> {
        return digitalAccount
    }

    fun getAccountCloseOptions(): LiveData<OperationResult<ApiFailure, AccountClosureOptions>>
        = coroutineScope.loadingOperationWithScope {
            // Repository failures are mapped to error details before posting, with expireSession
            // handed to that mapping.
            postValue(accountRepository.getAccountClosureOptions().mapError { it.toErrorDetails(authService::expireSession) })
        }

    fun refreshDigitalAccount() {
        // Nothing happens while a load is already running, so repeated refreshes do not stack
        // requests. Unlike reloadAccount, a subsidiary that is not present is posted into the
        // account LiveData through mapNotPresent.
        if (!digitalAccount.isLoading()) {
            // The subsidiary LiveData must already hold a value here, because !! throws when it is
            // null.
            val data = subsidiaryService.subsidiaryLiveData.value!!
            when {
                data.isPresent -> loadDigitalAccountForSubsidiary(data.data)
                else -> digitalAccount.postValue(data.mapNotPresent())
            }
        }
    }
}
