/*
 * Requests the commissions URL once, at construction, and exposes it to CommissionsFragment along
 * with loading, error and back-navigation state. observeCommissionsUrl splits the service result
 * three ways. Success values feed webViewURL, failures are mapped to UI errors, and the loading
 * flag feeds the loading aggregator. Loading state and back navigation are delegated to injected
 * helpers, and back is enabled only while nothing is loading.
 */
package com.ixvaza.featureCommissionsWebview.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.map
import app.state.postFailure
import com.ixvaza.featureCommissionsWebview.model.CommissionsModel
import com.ixvaza.featureCommissionsWebview.presentation.model.CommissionsUIError
import com.ixvaza.featureCommissionsWebview.services.CommissionsService
import talneza.errors
import talneza.isLoading
import talneza.successValues
import results.ApiFailure

class CommissionsViewModel(
    private val commissionsService: CommissionsService,
    private val loadingBehavior: LoadingAggregator,
    private val backBehaviorWithEnablers: NavigationViewModel,
    private val errorBehavior: ErrorChannel<CommissionsUIError>,
) : ViewModel(),
    LoadingState by loadingBehavior,
    BackNavigator by backBehaviorWithEnablers {

    /**
     * Private mutable source that backs the read-only webViewURL.
     */
    private val urlSource: MediatorLiveData<CommissionsModel> = MediatorLiveData()
    val webViewURL: ObservableValue<CommissionsModel> = ObservableValue(urlSource)

    init {
        // Back navigation is only allowed while nothing is loading
        backBehaviorWithEnablers.addEnabler(loading.map { !it })
        observeCommissionsUrl()
    }

    /**
     * IOFailure passes its message and details through as the description and title.
     * UnspecifiedFailure posts nothing. Any other failure posts an Other with default fields.
     */
    private fun postError(failure: ApiFailure) {
        when (failure) {
            is ApiFailure.IOFailure -> errorBehavior.errors.postFailure(
                CommissionsUIError.Other(
                    description = failure.message,
                    title = failure.details
                )
            )
            is ApiFailure.UnspecifiedFailure -> Unit
            else -> errorBehavior.errors.postFailure(CommissionsUIError.Other())
        }
    }

    private fun observeCommissionsUrl() {
        with(commissionsService.getCommissionsURL()) {
            // Each success value replaces urlSource's value, which the fragment's observer then
            // loads into the WebView.
            urlSource.addSource(successValues) { commissionsURL -> urlSource.value = commissionsURL }
            errorBehavior.errors.addSource(errors) { postError(it) }
            loadingBehavior.addSource(isLoading)
        }
    }

    fun onErrorNotResolved(error: ViewModelError<CommissionsUIError>) = errorBehavior.ignoreError(error)

    /**
     * Marks the error as handled and, for an Other error, requests back navigation; a null type
     * only marks it handled.
     */
    fun onErrorResolved(error: ViewModelError<CommissionsUIError>) {
        errorBehavior.handleError(error)
        when (error.type) {
            is CommissionsUIError.Other -> backRequested()
            null -> Unit
        }
    }

    val error: ObservableValue<ViewModelError<CommissionsUIError>>
        get() = errorBehavior.errorsView

    companion object {
        /**
         * Builds the view model with fresh loading, navigation and error helpers, so the caller
         * supplies only the service.
         */
        fun create(commissionsService: CommissionsService) = CommissionsViewModel(
            commissionsService = commissionsService,
            loadingBehavior = LoadingAggregator(),
            backBehaviorWithEnablers = NavigationViewModel(),
            errorBehavior = ErrorChannel(),
        )
    }
}
