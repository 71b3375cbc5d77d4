/*
 * Loads the digital account's pending movements from the repository into one shared
 * MutableLiveData that callers observe or search by id. Whenever the account is present, its
 * observer resets the list and starts a load whose callback posts success or error back. refresh
 * repeats this on demand, and session expiry is handed to the auth service.
 */
package app.account3

import app.account.Account as DigitalAccount
import app.account.PendingMovement
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.dalmeRa.DalmeRaRepository
import app.resources3.isPresent
import app.resources3.onPresentWithTarget
import app.resources3.postError
import app.resources3.postSuccess
import app.resources3.postUninitialized
import app.resources3.setErrorKind
import app.resources3.setSuccess
import app.resources3.setUninitialized
import results.Resource
import results.ResourceError

class DalmeRaService(
    private val accountService: AccountService,
    private val authService: AuthService,
    private val dalmeRaRepository: DalmeRaRepository
) {
    // Reloads the pending movements whenever a digital account becomes present
    private val movements: MutableLiveData<Resource<List<PendingMovement>>> =
        accountService.digitalAccount.onPresentWithTarget { account: DigitalAccount, mediator: MutableLiveData<Resource<List<PendingMovement>>> ->
            mediator.postUninitialized()
            loadDalmeRa(account.id)
        }

    /**
     * findMovement reads this view; flatMap re-wraps each Resource as a present resource of its
     * own data.
     */
    val movementsData: LiveData<Resource<List<PendingMovement>>> =
        Transformations.map(movements) { x -> x.flatMap { Resource.present(x.data) } }

    /**
     * Results are posted, so the callback may run off the main thread; on session expiry movements
     * is left as it was, for example still uninitialized.
     */
    private fun loadDalmeRa(accountId: Int) {
        dalmeRaRepository.getDalmeRa(accountId, object : DataCallback<List<PendingMovement>> {
            override fun onDataRetrieved(data: List<PendingMovement>) {
                movements.postSuccess(data)
            }

            override fun onError(error: RepositoryErrorLegacy) {
                movements.postError(error)
            }

            override fun onSessionExpired(message: String) {
                authService.expireSession()
            }
        })
    }

    /**
     * Each call builds a new derived LiveData: with ids "a" and "b" in the list, id "b" gives
     * success and "c" gives a NotFound error.
     */
    fun findMovement(id: String): LiveData<Resource<PendingMovement>> {
        return movementsData.onPresentWithTarget { list, mediator ->
            val movement = list.firstOrNull { it.id == id }
            if (movement != null) {
                mediator.setSuccess(movement)
            } else {
                mediator.setErrorKind(ResourceError.ErrorCode.NotFound)
            }
        }
    }

    /**
     * Sets values directly, so it must run on the main thread; without a present account, the
     * account's own non-present state is copied into movements instead.
     */
    fun refresh() {
        if (accountService.digitalAccount.isPresent()) {
            movements.setUninitialized()
            loadDalmeRa(accountService.digitalAccount.value!!.data.id)
        } else {
            movements.value = accountService.digitalAccount.value!!.mapNotPresent()
        }
    }
}
