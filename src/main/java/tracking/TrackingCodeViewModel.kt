/*
 * Fetches tracking details for one code from TrackingService. It exposes the details, a mapped
 * error and a back-navigation signal as ObservableValue outputs, along with a loading flag
 * aggregated from the fetch. The view passes errors back into handleError, and a missing code
 * fires the navigation event, as does a back request from the user. That event turns into a
 * NavigationDirection only when the block receives loading as false.
 */
package tracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.tracking.model.TrackingCode
import app.tracking.model.TrackingError
import app.tracking.model.TrackingPackageDetails
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import app.resources3.mapToErrorLiveData
import app.resources3.mapToIsLoading
import app.resources3.unwrapPresent
import results.Resource
import results.ResourceError
import app.account3.TrackingService
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.ViewModelEvent
import app.state.withEvent

class TrackingCodeViewModel private constructor(
    trackingCode: TrackingCode,
    trackingService: TrackingService,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), LoadingState {

    companion object {
        /**
         * Starts with an empty aggregator; the fetch's loading source is added in init.
         */
        fun create(trackingCode: TrackingCode, trackingService: TrackingService): TrackingCodeViewModel {
            return TrackingCodeViewModel(trackingCode, trackingService, LoadingAggregator(emptySet()))
        }
    }

    /**
     * The fetch starts at construction, and the initializers below derive from it in declaration
     * order.
     */
    private val trackingResult: LiveData<Resource<TrackingPackageDetails>> =
        trackingService.fetchTrackingPackage(trackingCode)
    private val trackingInfo: LiveData<TrackingPackageDetails> = trackingResult.unwrapPresent()

    private val errorResult: MediatorLiveData<ViewModelError<TrackingError>> = MediatorLiveData<ViewModelError<TrackingError>>().also {
        // Starts as None, so observers see no error before the fetch reports.
        it.value = ViewModelError(TrackingError.None)
        // NotFound maps to TrackingCodeDoesNotExist, Other maps to Other with the message, and any
        // other code resets to None.
        it.addSource(trackingResult.mapToErrorLiveData()) { error ->
            when (error.code) {
                ResourceError.ErrorCode.NotFound -> {
                    it.postValue(ViewModelError(TrackingError.TrackingCodeDoesNotExist))
                }
                ResourceError.ErrorCode.Other -> {
                    it.postValue(ViewModelError(TrackingError.Other, error.message))
                }
                else -> {
                    it.postValue(ViewModelError(TrackingError.None))
                }
            }
        }
    }

    private val navigationEvent = ViewModelEvent()

    private val navigateBackResult: MediatorLiveData<NavigationDirection> = MediatorLiveData<NavigationDirection>().also {
        // Emits only when the block receives loading as false, consuming the event before setting
        // a new NavigationDirection.
        it.withEvent(navigationEvent).observe1(loading) { loading ->
            if (!loading) {
                navigationEvent.consume()
                it.value = NavigationDirection()
            }
        }
    }

    private val trackingInfoOutput: ObservableValue<TrackingPackageDetails> = ObservableValue(trackingInfo)
    private val navigateBackOutput: ObservableValue<NavigationDirection> = ObservableValue(navigateBackResult)
    private val errorOutput: ObservableValue<ViewModelError<TrackingError>> = ObservableValue(errorResult)

    init {
        // Makes the loading flag reflect the fetch.
        loadingBehavior.addSource(trackingResult.mapToIsLoading())
    }

    override val loading get() = loadingBehavior.loading

    fun getError() = errorOutput

    fun getTrackingInfo() = trackingInfoOutput

    /**
     * Only TrackingCodeDoesNotExist triggers navigation; every other error is left to the error
     * output.
     */
    fun handleError(error: TrackingError) {
        when(error) {
            TrackingError.TrackingCodeDoesNotExist -> {
                // A tracking code that does not exist navigates back
                navigationEvent.fire()
            }
            else -> {}
        }
    }

    /**
     * Uses the same event as a missing code, so a user's back request is also held back while
     * loading.
     */
    fun onBackRequestedByUser() {
        navigationEvent.fire()
    }

    fun getNavigateBack() = navigateBackOutput
}
