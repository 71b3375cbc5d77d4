/*
 * Drives the terms screen through LiveData streams that the fragment observes. The terms text is
 * read from the service once at construction and re-emitted through an action mediator when the
 * view action fires, producing the navigateToTyc event. Accepting starts a service request whose
 * success, error and loading streams feed the acceptance events, the error channel and the loading
 * aggregator; rejecting emits directly. Loading state and back navigation are delegated to the
 * injected helpers.
 */
package com.ixvaza.terms_and_conditions.presentation

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixvaza.terms_and_conditions.TermsAndConditionsService
import com.ixvaza.cps.utils.viewModel.navigation.NavigationDirection
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import results.ApiFailure
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ViewModelError
import app.state.setFailure

class TermsAndConditionsViewModel(
    private val tycService: TermsAndConditionsService,
    private val backBehavior: NavigationViewModel,
    private val errorBehavior: ErrorChannel<ApiFailure>,
    private val loadingBehavior: LoadingAggregator
) : ViewModel(), LoadingState by loadingBehavior, BackNavigator by backBehavior {

    private val acceptedEvents = MediatorLiveData<NavigationDirection>()
    private val rejectedEvents = MediatorLiveData<NavigationDirection>()

    /**
     * Read synchronously once when the view model is built; later changes in the service are not
     * picked up.
     */
    private val termsAndConditionsSource = MutableLiveData<String>().apply {
        value = tycService.getTermsAndConditions()
    }
    /**
     * The source listener copies the text into the mediator; viewTermsAndConditionsClicked
     * triggers an emission through call().
     */
    private val termsAndConditionsText = ActionMediator<String>().also { mediator ->
        mediator.withSources(termsAndConditionsSource) { text ->
            mediator.setValue(text)
        }
    }

    val navigateToTyc: ObservableValue<String> = ObservableValue(termsAndConditionsText)

    val onTycAccepted: ObservableValue<NavigationDirection> = ObservableValue(acceptedEvents)

    val onTycRejected: ObservableValue<NavigationDirection> = ObservableValue(rejectedEvents)

    val error: ObservableValue<ViewModelError<ApiFailure>> get() = errorBehavior.errorsView

    // Every acceptance starts a new request and wires its success, error and loading streams.
    private fun observeAcceptance() {
        val acceptTycRequest = tycService.acceptTermsAndConditions()
        acceptedEvents.addSource(acceptTycRequest.getSuccessValues()) {
            emitAcceptance()
        }
        errorBehavior.errors.addSource(acceptTycRequest.getErrors()) {
            emitError(it)
        }

        loadingBehavior.addSource(acceptTycRequest.isLoading())
    }

    private fun emitAcceptance() {
        // A new NavigationDirection on each success gives observers a fresh value per acceptance.
        acceptedEvents.value = NavigationDirection()
    }

    private fun emitError(error: ApiFailure) {
        // Only IOFailure is forwarded to the error channel, with its message and details; other
        // failure types are dropped.
        when (error) {
            is ApiFailure.IOFailure -> {
                errorBehavior.errors.setFailure(
                    error,
                    error.message,
                    error.details
                )
            }

            else -> {}
        }
    }

    fun acceptTermsAndConditions() {
        observeAcceptance()
    }

    fun rejectTermsAndConditions() {
        // Rejection needs no request, so the event is emitted straight away.
        rejectedEvents.value = NavigationDirection()
    }

    fun viewTermsAndConditionsClicked() {
        termsAndConditionsText.call()
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    fun onErrorNotResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ApiFailure>) {
        errorBehavior.handleError(error)
    }

    companion object {
        /**
         * Builds the view model around the given service with new navigation, error and loading
         * helpers.
         */
        fun create(
            termsAndConditionsService: TermsAndConditionsService
        ) =
            TermsAndConditionsViewModel(
                termsAndConditionsService,
                NavigationViewModel(),
                ErrorChannel(),
                LoadingAggregator()
            )
    }
}
