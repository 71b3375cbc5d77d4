/*
 * Loads a single pending movement by id and turns its resource state into loading, data and error
 * streams for the UI. setMovementId feeds a switchMap onto DalmeRaService.findMovement, so nothing
 * is fetched until an id is posted. Loading from that fetch drives the aggregator, which gates
 * back navigation requested by the user. Error codes are mapped to FetchError types, and
 * handleError decides whether to navigate back, retry or just clear the error.
 */
package app.movement

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.account.PendingMovement
import app.account3.DalmeRaService
import app.events.Trigger
import app.resources3.mapToErrorLiveData
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.combineTwoLatest
import errors.FetchError
import results.Resource
import results.ResourceError

class PendingMovementViewModel private constructor(
    private val dalmeRaService: DalmeRaService,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), LoadingState {

    private val movementIdInput = MutableLiveData<String>()

    /**
     * Each new id swaps the source to a fresh findMovement result and drops the previous one.
     */
    private val pendingMovement: LiveData<Resource<PendingMovement>> =
        Transformations.switchMap(movementIdInput) { id -> dalmeRaService.findMovement(id) }

    /**
     * Only ever set to true here, and combined with loading below to delay back navigation.
     */
    private val cancelRequest = MutableLiveData<Boolean>()

    private val navigateBackSignal = MediatorLiveData<Trigger>()

    private val errorState = MediatorLiveData<FetchError>()

    /**
     * unwrapPresent exposes only the loaded movement, not its loading or error wrapper;
     * getMovement returns this.
     */
    private val movementWrapper = ObservableValue(pendingMovement.unwrapPresent())
    val navigateBack: ObservableValue<Trigger> = ObservableValue(navigateBackSignal)
    val error: ObservableValue<FetchError> = ObservableValue(errorState)

    init {
        // Seeded with None so observers see no error before the first fetch.
        errorState.value = FetchError(FetchError.ErrorType.None)
        // The factory creates an empty aggregator, so loading reflects only this movement fetch.
        loadingBehavior.addSource(pendingMovement.mapToIsLoading())
        // A back request is only honoured once loading has finished.
        navigateBackSignal.combineTwoLatest(cancelRequest, loading) { requested, isLoading ->
            if (requested && !isLoading) navigateBackSignal.postValue(Trigger())
        }
        // NotFound maps to DetailsNotFound, and every other error code maps to CouldNotGetDetails.
        errorState.addSource(pendingMovement.mapToErrorLiveData()) { error ->
            when (error.code) {
                ResourceError.ErrorCode.NotFound ->
                    errorState.value = FetchError(FetchError.ErrorType.DetailsNotFound)
                else -> errorState.value = FetchError(FetchError.ErrorType.CouldNotGetDetails)

            }
        }
    }

    fun backRequestedByUser() {
        cancelRequest.postValue(true)
    }

    fun getMovement() = movementWrapper

    /**
     * DetailsNotFound navigates back at once, bypassing the loading gate, CouldNotGetDetails
     * triggers a refresh, and any other type does nothing. The error is cleared to None in every
     * case.
     */
    fun handleError(error: FetchError) {
        when (error.type) {
            FetchError.ErrorType.DetailsNotFound -> navigateBackSignal.postValue(Trigger())
            FetchError.ErrorType.CouldNotGetDetails -> retryLoad()
            else -> {}
        }
        errorState.postValue(FetchError(FetchError.ErrorType.None))
    }

    /**
     * Leaves movementIdInput unchanged, so the switchMap keeps the source for the current id.
     */
    fun retryLoad() {
        dalmeRaService.refresh()
    }

    fun setMovementId(id: String) {
        movementIdInput.postValue(id)
    }

    /**
     * Posts the back trigger directly, without waiting for loading to finish, then clears the
     * error.
     */
    fun onErrorNotResolved() {
        navigateBackSignal.postValue(Trigger())
        errorState.postValue(FetchError(FetchError.ErrorType.None))
    }

    override val loading: ObservableValue<Boolean>
        get() = loadingBehavior.loading

    companion object Factory {

        fun create(dalmeRaService: DalmeRaService): PendingMovementViewModel {
            return PendingMovementViewModel(dalmeRaService, LoadingAggregator())
        }
    }


}
