/*
 * Loads the lendings host URL through LendingsService and exposes it to the view, while sharing
 * loading state and back navigation by delegation. The init block wires a trigger so that each
 * call of loadTrigger runs loadLendingsUrl, which connects the service's loading, error and
 * success streams to the aggregator, the error channel and hostLiveData. Errors are mapped to
 * LendingsUiError, and the user-input methods clear errors, reload after terms acceptance, or
 * request back navigation.
 */
package com.ixvaza.selfManagment.ui.lendings.viewmodel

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
import app.state.postEmptyStateAsync
import app.state.setFailure
import com.ixvaza.core.analytics.analytics_public.AnalyticsLogger
import com.ixvaza.network.host.Host
import com.ixvaza.selfManagment.api.model.LendingsError
import com.ixvaza.selfManagment.service.LendingsService
import com.ixvaza.selfManagment.ui.lendings.model.LendingsUiError
import talneza.getErrors
import talneza.getSuccessValues
import talneza.isLoading

class LendingsViewModel private constructor(
    private val lendingsService: LendingsService,
    private val analyticsLogger: AnalyticsLogger,
    private val loadingCopyingStates: LoadingAggregator,
    private val errorBehavior: ErrorChannel<LendingsUiError>,
    private val backBehavior: BackNavigator
): ViewModel(),
    LoadingState by loadingCopyingStates,
    BackNavigator by backBehavior {

    //region Data Section
    private val hostLiveData: MediatorLiveData<Host> = MediatorLiveData()
    /**
     * Emits a Host only after a success value from the service reaches hostLiveData through
     * setHost.
     */
    val lendingsUrl: ObservableValue<Host> = ObservableValue(hostLiveData)

    val error: ObservableValue<ViewModelError<LendingsUiError>>
        get() = errorBehavior.errorsView
    //endregion

    //region Setup Section
    private val pendingActions: ObserverRegistry = ObserverRegistry()
    private val loadTrigger = ActionMediator<Unit>()

    /**
     * The action must be registered and observed before call(), or the first trigger would reach
     * no observer and nothing would load.
     */
    init {
        loadTrigger.withAction {
            loadTrigger.value = Unit
        }
        pendingActions.observeWith(loadTrigger) {
            loadLendingsUrl()
        }
        loadTrigger.call()
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the observation of loadTrigger so no further load runs once the view model is
        // gone.
        pendingActions.unsubscribeAll()
    }
    //endregion

    //region Fetching Section
    private fun loadLendingsUrl() {
        // Each call adds new sources to the aggregator, the error channel and hostLiveData, so a
        // reload after terms acceptance adds another set beside the earlier ones.
        val response =  lendingsService.lendingsUrl
        loadingCopyingStates.addSource(response.isLoading())
        errorBehavior.errors.addSource(response.getErrors()){
            handleError(it)
        }
        hostLiveData.addSource(
            response.getSuccessValues()
        ) {
            setHost(it)
        }
    }
    //endregion

    //region Error Handling
    private fun handleError(e: LendingsError) {
        // Terms errors keep their termsID so the view can open those terms; errors with no
        // matching branch become a default Other.
        when (e) {
            is LendingsError.TermsAndConditionsRequired -> {
                errorBehavior.errors.setFailure(
                    LendingsUiError.TermsAndConditionRequired(e.termsID)
                )
            }
            is LendingsError.Other -> {
                // Null title or message become empty strings in the UI error, while the raw
                // nullable values are passed as message and description.
                errorBehavior.errors.setFailure(
                    LendingsUiError.Other(
                        message = e.error.title.orEmpty(),
                        detail = e.error.message.orEmpty()
                    ),
                    message = e.error.title,
                    description = e.error.message
                )
            }
            else -> {
                errorBehavior.errors.setFailure(
                    LendingsUiError.Other()
                )
            }
        }
    }
    //endregion

    //region Set Values
    private fun setHost(host: Host) {
        hostLiveData.value = host
    }
    //endregion

    //region User Input Handling
    fun onErrorNotResolved(error: ViewModelError<LendingsUiError>) {
        // The error is ignored before leaving, unlike onErrorResolved, which only navigates back.
        errorBehavior.ignoreError(error)
        backBehavior.backRequested()
    }

    fun onErrorResolved(error: ViewModelError<LendingsUiError>) {
        backBehavior.backRequested()
    }

    fun onReturnedFromTermsAndCondition(isAccepted: Boolean) {
        if (isAccepted) {
            // Clears the terms error before reloading so the old failure is not shown again
            // alongside the new request.
            errorBehavior.errors.postEmptyStateAsync()
            loadTrigger.call()
        } else {
            // Declining the terms leaves the screen, since the URL cannot load without them.
            backBehavior.backRequested()
        }
    }

    override fun backRequested() {
        backBehavior.backRequested()
    }

    //endregion

    companion object {
        /**
         * Callers must use this factory because the constructor is private; each instance gets its
         * own aggregator, error channel and navigator.
         */
        fun create(
            lendingsService: LendingsService,
            analyticsLogger: AnalyticsLogger
        ) : LendingsViewModel {
            return LendingsViewModel(
                lendingsService = lendingsService,
                analyticsLogger = analyticsLogger,
                loadingCopyingStates = LoadingAggregator(),
                errorBehavior = ErrorChannel(),
                backBehavior = NavigationViewModel()
            )
        }
    }
}
