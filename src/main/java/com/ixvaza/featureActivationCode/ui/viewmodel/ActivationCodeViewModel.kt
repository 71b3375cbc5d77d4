/*
 * Runs the activation-code screen state. The service's available code is turned into uiState, as
 * Present on success or None on error. New codes come through newCodeRequest, and each request
 * starts its own generation call whose result flows back into uiState. The loading flags of the
 * initial fetch and of every generation are merged in loadingBehavior, which also supplies
 * LoadingState by delegation. Generation errors reach the screen through errorBehavior, and the
 * screen reports back through onErrorResolved or onErrorNotResolved.
 */
package com.ixvaza.featureActivationCode.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.state.ActionMediator
import app.state.BackNavigator
import app.state.ErrorChannel
import app.state.LoadingAggregator
import app.state.LoadingState
import app.state.NavigationViewModel
import app.state.ObservableValue
import app.state.ObserverRegistry
import app.state.ViewModelError
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.core.analytics.analytics_public.events.ScreenViewEvent
import com.ixvaza.featureActivationCode.model.ActivationCode
import com.ixvaza.featureActivationCode.services.ActivationCodeService
import com.ixvaza.featureActivationCode.ui.model.ActivationCodeUi
import com.ixvaza.featureActivationCode.ui.model.ActivationCodeUiError
import talneza.OperationResult
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading
import talneza.onEachError
import results.ApiFailure

class ActivationCodeViewModel private constructor(
    private val activationCodeService: ActivationCodeService,
    private val errorBehavior: ErrorChannel<ActivationCodeUiError>,
    private val loadingBehavior: LoadingAggregator,
    private val analyticsLogger: AnalyticsLogger,
) : ViewModel(), BackNavigator by NavigationViewModel(), LoadingState by loadingBehavior {
    private val requestBehavior: ObserverRegistry = ObserverRegistry()

    /**
     * The service call runs while the instance is being built, because property initializers run
     * before the init block that follows them. Both the init sources and loadCode read this field,
     * so it has to stay declared above init.
     */
    private val availableCode: LiveData<OperationResult<ApiFailure, ActivationCode>> =
        activationCodeService.getAvailableCode()
    private val uiState: MediatorLiveData<ActivationCodeUi> = MediatorLiveData()
    private val newCodeRequest: ActionMediator<Unit> = ActionMediator()
    private val observableCode: ObservableValue<ActivationCodeUi> = ObservableValue(uiState)

    init {
        uiState.addSource(availableCode.getSuccessValues()) {
            uiState.value = ActivationCodeUi.Present(it)
        }
        uiState.addSource(availableCode.getErrors()) {
            uiState.value = ActivationCodeUi.None
        }
        // Fire the request trigger whenever the UI state changes
        newCodeRequest.withSources(uiState) {
            newCodeRequest.value = Unit
        }
        // Generate a new code on each request and feed the result into the UI state
        requestBehavior.observeWith(newCodeRequest) {
            // Each request starts a separate operation. Its loading flag joins the same aggregator
            // as the initial fetch, so the screen's loading state covers both.
            val operation: LiveData<OperationResult<ApiFailure, ActivationCode>> =
                activationCodeService.generateActivationCode()
            loadingBehavior.addSource(operation.isLoading())
            val code: LiveData<ActivationCode> =
                operation.onEachError {
                    val error = it.toUiError()
                    // Only an IOFailure becomes Other and is sent to the error channel. Every
                    // other failure maps to None and is not reported, yet both reset the state to
                    // None.
                    if (error is ActivationCodeUiError.Other) {
                        errorBehavior.errors.value = ViewModelError(error, error.message)
                    }
                    // postValue queues the update for the main thread instead of setting it at
                    // once.
                    uiState.postValue(ActivationCodeUi.None)
                }
                    .getSuccessValues()
            // A new source is added on every request, so each generated code is written to the
            // state as Present.
            uiState.addSource(code) {
                uiState.value = ActivationCodeUi.Present(it)
            }
        }
        // Registers the loading flag of the fetch started when availableCode was initialised.
        loadCode()
    }

    val code: ObservableValue<ActivationCodeUi>
        get() = observableCode

    val error: ObservableValue<ViewModelError<ActivationCodeUiError>>
        get() = errorBehavior.errorsView

    private fun loadCode() {
        loadingBehavior.addSource(availableCode.isLoading())
    }

    /**
     * For example, an IOFailure whose message is "timeout" gives Other("timeout"), and any other
     * ApiFailure subtype gives None.
     */
    private fun ApiFailure.toUiError(): ActivationCodeUiError {
        return when (this) {
            is ApiFailure.IOFailure -> ActivationCodeUiError.Other(message)
            else -> ActivationCodeUiError.None
        }
    }

    /**
     * Logs under the screen name "Activation_code", with TAG passed as the second argument.
     */
    fun logScreen() {
        analyticsLogger.logEvent(
            ScreenViewEvent("Activation_code", TAG),
        )
    }

    fun requestNewCode() {
        newCodeRequest.call()
    }

    fun onErrorNotResolved(error: ViewModelError<ActivationCodeUiError>) {
        errorBehavior.ignoreError(error)
    }

    fun onErrorResolved(error: ViewModelError<ActivationCodeUiError>) {
        errorBehavior.handleError(error)
    }

    companion object {
        const val TAG: String = "ActivationCodeFragment"

        /**
         * Each instance gets a fresh ErrorChannel and LoadingAggregator, so its error and loading
         * state are never shared with another view model.
         */
        fun create(activationCodeService: ActivationCodeService, analyticsLogger: AnalyticsLogger): ActivationCodeViewModel {
            return ActivationCodeViewModel(
                activationCodeService, ErrorChannel(), LoadingAggregator(), analyticsLogger,
            )
        }
    }
}
