package velnelor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account.AccountMovement
import app.account.Movement
import app.account3.MovementPager
import app.events.Trigger
import app.navigation3.DetailsError
import app.navigation3.DetailsError.DetailsErrorType
import app.resources3.mapToErrorLiveData
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.ActionMediator
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.combineTwoLatest
import com.ixvaza.onboardingLoginDataServicePublic.LoginDataService
import com.model.ixvaza.model.MaterialLoginData
import results.Resource
import results.ResourceError

/**
 * The details of one account movement: its amount, charges and taxes, and the movement it comes
 * from. The origin opens where it is shown: a deposit or withdrawal in the deposit detail, a
 * transfer or refund in the details of that movement, a settlement in its sale's detail.
 */
class VelneLorViewModel private constructor(
    private val movementPager: MovementPager,
    private val loginDataService: LoginDataService,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), LoadingState by loadingBehavior {

    companion object Factory {
        fun create(movementPager: MovementPager, loginDataService: LoginDataService) =
            VelneLorViewModel(movementPager, loginDataService, LoadingAggregator())
    }

    private val movementIdInput = MutableLiveData<Int>()

    private val movementResource: LiveData<Resource<AccountMovement>> =
        Transformations.switchMap(movementIdInput) { id -> movementPager.getMovementLiveData(id) }

    /**
     * Set to true on the user's back request and never set back to false here.
     */
    private val cancelRequest = MutableLiveData<Boolean>()
    private val navigateBackSignal = MediatorLiveData<Trigger>()
    private val errorState = MediatorLiveData<DetailsError>()

    private val depositOrigin = ActionMediator<MovementOriginDirection>()
    private val movementOrigin = ActionMediator<MovementOriginDirection>()
    private val operationOrigin = ActionMediator<MovementOriginDirection>()

    val movement: ObservableValue<AccountMovement> = ObservableValue(movementResource.unwrapPresent())
    val navigateBack: ObservableValue<Trigger> = ObservableValue(navigateBackSignal)
    val error: ObservableValue<DetailsError> = ObservableValue(errorState)
    val feesState: ObservableValue<MovementOriginDirection> = ObservableValue(depositOrigin)
    val successState: ObservableValue<MovementOriginDirection> = ObservableValue(movementOrigin)
    val detailState: ObservableValue<MovementOriginDirection> = ObservableValue(operationOrigin)

    init {
        // Starts at None so observers see "no error" before the first fetch result.
        errorState.value = DetailsError(DetailsErrorType.None)
        loadingBehavior.addSource(movementResource.mapToIsLoading())
        // A back request is only honoured once loading has finished.
        navigateBackSignal.combineTwoLatest(cancelRequest, loading) { requested, isLoading ->
            if (requested && !isLoading) navigateBackSignal.postValue(Trigger())
        }
        errorState.addSource(movementResource.mapToErrorLiveData()) { error ->
            errorState.value = when (error.code) {
                ResourceError.ErrorCode.NotFound -> DetailsError(DetailsErrorType.DetailsNotFound)
                ResourceError.ErrorCode.Other -> DetailsError(DetailsErrorType.Other, error.message)
                else -> DetailsError(DetailsErrorType.CouldNotGetDetails)
            }
        }
    }

    fun setMovementId(id: Int) {
        movementIdInput.value = id
    }

    fun backRequestedByUser() {
        cancelRequest.postValue(true)
    }

    fun reloadMovement() {
        movementPager.refresh()
    }

    /**
     * Does nothing until both the movement and the login data are there, or when the origin is
     * not one that has a screen of its own.
     */
    fun onOriginButtonClicked() {
        val origin = movement.value?.origin ?: return
        val data: MaterialLoginData = loginDataService.loginData.value?.takeIf { it.isPresent }?.data ?: return
        when (origin) {
            is Movement.IdentifiedMovement.Deposit,
            is Movement.IdentifiedMovement.Withdrawal -> depositOrigin.value = MovementOriginDirection(origin.id, data)
            is Movement.IdentifiedMovement.Transfer,
            is Movement.IdentifiedMovement.Refund2 -> movementOrigin.value = MovementOriginDirection(origin.id, data)
            is Movement.Settlement.Confirmed -> operationOrigin.value = MovementOriginDirection(origin.id, data)
            is Movement.Settlement.Rejected -> operationOrigin.value = MovementOriginDirection(origin.id, data)
            else -> {}
        }
    }

    fun handleError(error: DetailsError) {
        when (error.type) {
            // A missing movement cannot be retried, so the screen closes instead.
            DetailsErrorType.DetailsNotFound -> navigateBackSignal.postValue(Trigger())
            DetailsErrorType.CouldNotGetDetails -> reloadMovement()
            else -> {}
        }
        // Reset after handling so the same error is not acted on again.
        errorState.postValue(DetailsError(DetailsErrorType.None))
    }

    fun onErrorNotResolved() {
        navigateBackSignal.postValue(Trigger())
    }
}
