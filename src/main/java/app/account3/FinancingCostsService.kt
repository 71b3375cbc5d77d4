/*
 * Holds the financing cost plans as LiveData, loads them from the repository, saves edited plans
 * back, and clears the held value. The held LiveData is derived from authService.authenticated
 * through the gate function. Fetch and save report to an optional LoginCallback. On session
 * expiry, both expire the session in authService before passing the message on as an error. Saving
 * does not change the held plans; only a fetch posts them.
 */
package app.account3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources3.LoginCallback
import app.resources3.onPresentWithTarget
import app.resources3.postAbsentIfChanged
import app.resources3.postSuccess
import app.resources3.setAbsentIfChanged
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.ixvaza.repository.core.DataCallback
import com.ixvaza.repository.core.EventCallback
import com.ixvaza.repository.core.RepositoryErrorLegacy
import com.ixvaza.repository.financingcost.FinancingCostRepository
import financing2.FinancingCostPlan
import results.Resource
import results.ResourceError

class FinancingCostsService(
    private val financingCostRepository: FinancingCostRepository,
    private val authService: AuthService
) {

    private object FinancingCostsRefreshGate {
        // Clears the cached financing costs once the user is no longer authenticated.
        fun clearIfNotLoading(state: Boolean, mutableLiveData: MutableLiveData<Resource<List<FinancingCostPlan>>>) {
            // Only a false flag clears the plans; a true flag leaves the held value as it is until
            // the next fetch.
            if(!state) {
                mutableLiveData.postAbsentIfChanged()
            }
        }

    }

    private val financingCostsLiveData =
        authService.authenticated.onPresentWithTarget(FinancingCostsRefreshGate::clearIfNotLoading)

    val financingCosts: LiveData<Resource<List<FinancingCostPlan>>>
        get() = financingCostsLiveData

    fun fetchFinancingCosts(callback: LoginCallback?) {
        financingCostRepository.getFinancingCosts(object : DataCallback<List<FinancingCostPlan>> {
            override fun onDataRetrieved(data: List<FinancingCostPlan>) {
                if(financingCostsLiveData.value != data)
                    financingCostsLiveData.postSuccess(data)
                // The callback is told of success even when no new value was posted.
                callback?.onSuccess()
            }

            override fun onError(error: RepositoryErrorLegacy) {
                // A failed fetch leaves the held plans untouched and reaches only the callback;
                // with a null callback it is dropped.
                callback?.onError(ResourceError(error))
            }

            override fun onSessionExpired(message: String) {
                // The session is expired first, so when the callback runs the user is already
                // logged out.
                authService.expireSession()
                callback?.onError(ResourceError(message))
            }
        })
    }

    fun clearFinancingCosts() {
        // Skips the clear when nothing has been set yet. Set, not posted, so a screen attaching
        // right after no longer gets the plans held before.
        if(financingCostsLiveData.value != null) {
            financingCostsLiveData.setAbsentIfChanged()
        }
    }

    /**
     * Passes this service to the callback so that a session expiry can reach authService.
     */
    fun saveFinancingCosts(data: List<FinancingCostPlan>, callback: LoginCallback?) {
        financingCostRepository.updateFinancingCostsPreferences(
            data,
            FinancingCostsUpdateCallback(callback, this)
        )
    }

    /**
     * The callback may be null, in which case every outcome except the session expiry is silently
     * ignored.
     */
    private class FinancingCostsUpdateCallback(private val callback: LoginCallback?, private val service: FinancingCostsService): EventCallback {
        override fun onError(error: RepositoryErrorLegacy) {
            callback?.onError(ResourceError(error))
        }

        override fun onSessionExpired(message: String) {
            // This mirrors the fetch path: expire first, then report the message as an error.
            service.authService.expireSession()
            callback?.onError(ResourceError(message))
        }

        override fun onSuccess() {
            callback?.onSuccess()
        }
    }
}
