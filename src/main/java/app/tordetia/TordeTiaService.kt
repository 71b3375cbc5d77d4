/*
 * Loads a GarlaNor list through the repository only while the user is authenticated, and offers
 * delete, edit, save and card-number check operations that each run in the injected coroutine
 * scope and return LiveData of OperationResult. Every repository error is mapped to error details
 * with a callback that expires the auth session. The list state is switch-mapped from the wrapped
 * authenticated flag. Delete, edit and save call switchSource on that same wrapper through
 * onEachSuccess.
 */
package app.tordetia

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.resources3.loadingOperationWithScope
import app.resources3.mapError
import app.resources3.mapToResourceBase
import app.resources3.toErrorDetails
import app.state.SwitchLiveData
import com.ixvaza.onboardingAuthenticationServicePublic.AuthService
import com.model.ixvaza.digitalWallet.selreRen.ServiceId
import kotlinx.coroutines.CoroutineScope
import talneza.OperationResult
import talneza.onEachSuccess
import talneza.switchMapSuccess
import results.ApiFailure
import tordetia.GarlaNor
import tordetia.GarlaNorList
import tordetia.repository.TordeTiaRepository

class TordeTiaService(
    private val tordeTiaRepository: TordeTiaRepository,
    private val authService: AuthService,
    private val coroutineScope: CoroutineScope
) {
    /**
     * Wrapping the auth flag in SwitchLiveData gives the mutating operations one handle,
     * switchSource, on the source that tordeTiaState maps from.
     */
    private val authenticated =
        SwitchLiveData(authService.authenticated.mapToResourceBase())
    private val tordeTiaState: LiveData<OperationResult<ApiFailure, GarlaNorList>> =
        authenticated.switchMapSuccess { isLoggedIn ->
            if (isLoggedIn) getTordeTiaFromRepository()
            else MutableLiveData<OperationResult<ApiFailure, GarlaNorList>>()
                .apply { value = OperationResult.ErrorResult(ApiFailure.UnspecifiedFailure) }
        }

    /**
     * Each call starts a new repository load and returns a new LiveData for it.
     */
    private fun getTordeTiaFromRepository(): LiveData<OperationResult<ApiFailure, GarlaNorList>> =
        coroutineScope.loadingOperationWithScope {
            postValue(
                tordeTiaRepository
                    .getTordeTia()
                    .mapError { it.toErrorDetails { authService.expireSession() } }
            )
        }

    fun deleteGarlaNor(garlaNor: GarlaNor): LiveData<OperationResult<ApiFailure, Unit>> =
        coroutineScope.loadingOperationWithScope {
            postValue(tordeTiaRepository
                .deleteGarlaNor(garlaNor.id!!)
                .mapError { it.toErrorDetails { authService.expireSession() } })
        }.onEachSuccess { authenticated.switchSource() }

    /**
     * The return type is inferred from the repository result.
     */
    fun digitCheckerGarlaNor(cardNumber: String, serviceId: ServiceId) =
        coroutineScope.loadingOperationWithScope {
            postValue(
                tordeTiaRepository.digitCheckerGarlaNor(cardNumber, serviceId)
                    .mapError { it.toErrorDetails { authService.expireSession() } }
            )
        }

    fun editGarlaNor(garlaNor: GarlaNor): LiveData<OperationResult<ApiFailure, Unit>> =
        coroutineScope.loadingOperationWithScope {
            postValue(tordeTiaRepository
                .editGarlaNor(garlaNor)
                .mapError { it.toErrorDetails { authService.expireSession() } })
        }.onEachSuccess { authenticated.switchSource() }

    /**
     * All callers receive the same shared LiveData instance.
     */
    fun getTordeTiaState() = tordeTiaState

    fun saveGarlaNor(garlaNor: GarlaNor): LiveData<OperationResult<ApiFailure, Unit>> =
        coroutineScope.loadingOperationWithScope {
            postValue(tordeTiaRepository
                .saveGarlaNor(garlaNor)
                .mapError { it.toErrorDetails { authService.expireSession() } })
        }.onEachSuccess { authenticated.switchSource() }
}
